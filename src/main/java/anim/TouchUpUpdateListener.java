/*
 * The reverse of TouchDownUpdateListener, sharing its two constants so both fades cover the same
 * range; each frame sets the mask alpha and redraws.
 */
package anim;

import android.animation.ValueAnimator;

import com.belritro.zandroid.image.edit.widget.RotateImageView;

/** After the dial is released, fades the dark mask back up to its full 0xC8. */
public final class TouchUpUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final RotateImageView view;

    public TouchUpUpdateListener(RotateImageView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = animation.getAnimatedFraction();
        int from = TouchDownUpdateListener.TOUCH_ALPHA;
        // Always starts from TOUCH_ALPHA: fraction 0 gives 100, 0.5 gives 150, and 1 gives 200.
        view.maskAlpha = from + Math.round((TouchDownUpdateListener.FULL_ALPHA - from) * fraction);
        view.invalidate();
    }
}
