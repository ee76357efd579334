/*
 * Decorates another RecyclerView adapter by passing data, view creation, binding and lifecycle
 * calls through to it, and adds a one-time entry animation per position. onBindViewHolder animates
 * only positions beyond the furthest one animated so far, using the Animators a subclass returns.
 * Positions already passed get their view properties reset instead.
 */
package app.recycler.animation;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.Reference;

import viewanim.ViewAnimationHelper;

public abstract class BaseAnimationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final RecyclerView.Adapter<RecyclerView.ViewHolder> wrappedAdapter;

    public final int durationMs = 250;
    public final LinearInterpolator interpolator = new LinearInterpolator();

    /**
     * Highest adapter position animated so far; it starts at -1 so that position 0 animates on its
     * first bind.
     */
    public int lastPosition = -1;
    public final boolean animationsEnabled = true;

    public BaseAnimationAdapter(RecyclerView.Adapter wrapped_) {
        wrappedAdapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) (RecyclerView.Adapter) wrapped_;
    }

    public abstract Animator[] getAnimators(View view);

    @Override
    public final int getItemCount() {
        return wrappedAdapter.getItemCount();
    }

    @Override
    public final long getItemId(int position_) {
        return wrappedAdapter.getItemId(position_);
    }

    @Override
    public final int getItemViewType(int position_) {
        return wrappedAdapter.getItemViewType(position_);
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView_) {
        super.onAttachedToRecyclerView(recyclerView_);
        wrappedAdapter.onAttachedToRecyclerView(recyclerView_);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder_, int position_) {
        wrappedAdapter.onBindViewHolder(holder_, position_);
        // The holder's adapter position, not position_, decides the animation; a holder with no
        // position reports -1, which is never above lastPosition, so it is reset rather than
        // animated.
        int adapterPosition = holder_.getAdapterPosition();
        // For example, after items 0 to 7 animate, lastPosition is 7; scrolling back to 4 resets
        // that item, while scrolling on to 8 animates it and sets lastPosition to 8.
        if (animationsEnabled && adapterPosition <= lastPosition) {
            View v = holder_.itemView;
            // A recycled view may still carry values from an unfinished entry animation, so its
            // transform and alpha go back to defaults.
            v.setAlpha(1.0F);
            v.setScaleY(1.0F);
            v.setScaleX(1.0F);
            v.setTranslationY(0.0F);
            v.setTranslationX(0.0F);
            v.setRotation(0.0F);
            v.setRotationY(0.0F);
            v.setRotationX(0.0F);
            // Moves the pivot to the view's centre; the integer division happens first, so a
            // height of 101 gives 50.0.
            v.setPivotY((float) (v.getMeasuredHeight() / 2));
            v.setPivotX((float) (v.getMeasuredWidth() / 2));
            // Clears the interpolator and start delay on the ViewPropertyAnimator of the view held
            // by ViewAnimationHelper's reference, and skips each step if that reference is empty.
            Reference animatedRef = ViewAnimationHelper.of(v).animatedRef;
            View animatedView = (View) animatedRef.get();
            if (animatedView != null) {
                animatedView.animate().setInterpolator(null);
            }
            View delayedView = (View) animatedRef.get();
            if (delayedView != null) {
                delayedView.animate().setStartDelay(0L);
            }
        } else {
            for (Animator animator : getAnimators(holder_.itemView)) {
                animator.setDuration(durationMs).start();
                animator.setInterpolator(interpolator);
            }
            // Reached only for positions above lastPosition, so lastPosition only grows.
            lastPosition = adapterPosition;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent_, int viewType_) {
        return wrappedAdapter.onCreateViewHolder(parent_, viewType_);
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView_) {
        super.onDetachedFromRecyclerView(recyclerView_);
        wrappedAdapter.onDetachedFromRecyclerView(recyclerView_);
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder_) {
        super.onViewAttachedToWindow(holder_);
        wrappedAdapter.onViewAttachedToWindow(holder_);
    }

    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder holder_) {
        super.onViewDetachedFromWindow(holder_);
        wrappedAdapter.onViewDetachedFromWindow(holder_);
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder_) {
        wrappedAdapter.onViewRecycled(holder_);
        super.onViewRecycled(holder_);
    }

    /**
     * Registering the observer on the wrapped adapter as well lets that adapter's change
     * notifications reach the RecyclerView.
     */
    @Override
    public final void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer_) {
        super.registerAdapterDataObserver(observer_);
        wrappedAdapter.registerAdapterDataObserver(observer_);
    }

    @Override
    public final void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer_) {
        super.unregisterAdapterDataObserver(observer_);
        wrappedAdapter.unregisterAdapterDataObserver(observer_);
    }
}
