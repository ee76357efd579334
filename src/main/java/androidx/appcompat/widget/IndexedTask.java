/*
 * Runs a background step chosen by an integer kind and throws for any kind it does not handle. For
 * kind 12 it reads the editor's bitmap and rotates it on the executor's thread. It then posts the
 * UI changes to the main handler in a fixed order: the progress message closes, the rotated bitmap
 * becomes the edit bitmap, and the rotate tool resets.
 */
package androidx.appcompat.widget;

import android.graphics.Bitmap;

import com.belritro.zandroid.image.edit.handfragment.RotateFragment;

import executor.TaskExecutor;
import loading.ImageCache;

/**
 * A task for the executor, chosen by kind. Kind 12 commits the rotation of a RotateFragment: the
 * edited bitmap is rotated on the calling (background) thread, and on the main thread the result
 * becomes the editor's bitmap, the progress message closes and the rotate tool resets.
 */
public final class IndexedTask implements Runnable {
    public final Object target;
    public final int kind;

    public IndexedTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 12) {
            throw new IllegalArgumentException("Unknown task kind " + kind);
        }
        RotateFragment fragment = (RotateFragment) target;
        // Rotation runs off the main thread, so a large bitmap does not block the UI.
        Bitmap rotated = fragment.rotateBitmap(fragment.editorFragment.bitmap);
        // The views may only be touched on the main thread, so the updates are posted rather than
        // run here.
        TaskExecutor.getMainHandler().post(() -> {
            ImageCache.dismiss();
            fragment.editorFragment.setEditBitmap(rotated);
            fragment.resetRotation();
        });
    }
}
