/*
 * Runs on each animator frame, mapping the animated fraction linearly onto the mask alpha and
 * asking the view to redraw.
 */
package anim;

import android.animation.ValueAnimator;

import com.belritro.zandroid.image.edit.widget.RotateImageView;

/** While the dial is touched, fades the dark mask from 0xC8 down to half so the image shows through. */
public final class TouchDownUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public static final int FULL_ALPHA = 0xC8;
    public static final int TOUCH_ALPHA = 0x64;

    public final RotateImageView view;

    public TouchDownUpdateListener(RotateImageView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = animation.getAnimatedFraction();
        // Fraction 0 gives 200, 0.5 gives 200 - 50 = 150, and 1 gives 100 (TOUCH_ALPHA).
        view.maskAlpha = FULL_ALPHA - Math.round((FULL_ALPHA - TOUCH_ALPHA) * fraction);
        view.invalidate();
    }
}
