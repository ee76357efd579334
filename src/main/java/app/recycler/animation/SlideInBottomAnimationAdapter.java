/*
 * Wraps another adapter and slides each newly reached item up into place from one item-height
 * below; an item not yet measured has a height of 0 and does not move.
 */
package app.recycler.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SlideInBottomAnimationAdapter extends BaseAnimationAdapter {
    protected SlideInBottomAnimationAdapter(RecyclerView.Adapter wrapped) {
        super(wrapped);
    }

    @Override
    public final Animator[] getAnimators(View view) {
        return new Animator[]{
                ObjectAnimator.ofFloat(view, "translationY", (float) view.getMeasuredHeight(), 0.0f)
        };
    }
}
