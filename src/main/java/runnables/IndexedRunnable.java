/*
 * Stores a kind, a target and an argument, and run casts the last two according to kind. Kind 12
 * needs an ExoVideoView target and a Drawable argument; any other kind throws
 * IllegalStateException when run.
 */
package runnables;

import android.graphics.drawable.Drawable;

import com.belritro.module.imagewatch.videoview.ExoVideoView;

/**
 * A deferred action chosen by kind. Kind 12 shows the drawable (argument) as the cover image of
 * the ExoVideoView (target).
 */
public final class IndexedRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public IndexedRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (kind) {
            case 12:
                ((ExoVideoView) target).coverImage.setImageDrawable((Drawable) argument);
                return;
            default:
                throw new IllegalStateException("No action for kind " + kind);
        }
    }
}
