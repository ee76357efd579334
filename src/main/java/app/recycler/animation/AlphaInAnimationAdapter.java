/*
 * Wraps another adapter and fades in each newly reached item, animating its alpha from 0 to fully
 * opaque over the base adapter's duration.
 */
package app.recycler.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class AlphaInAnimationAdapter extends BaseAnimationAdapter {
    protected AlphaInAnimationAdapter(RecyclerView.Adapter wrapped) {
        super(wrapped);
    }

    @Override
    public final Animator[] getAnimators(View view) {
        return new Animator[]{
                ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f)
        };
    }
}
