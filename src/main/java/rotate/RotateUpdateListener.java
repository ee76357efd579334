/*
 * Reads the animated Float each frame, writes angle, scale and offset scale into the view's fields
 * in straight proportion to it, and invalidates the view so it redraws. The angle is not wrapped,
 * so it can pass 360 during the turn.
 */
package rotate;

import android.animation.ValueAnimator;

import com.belritro.zandroid.image.edit.widget.RotateImageView;

/**
 * Animates a quarter turn of the rotate view: with the animated fraction f (0 to 1) the angle is
 * the start angle plus 90f degrees, and the scale and offset scale move from their start values by
 * f times their change.
 */
public final class RotateUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final RotateImageView view;
    private final float startAngle;
    private final float startScale;
    private final float scaleChange;
    private final float startOffsetScale;
    private final float offsetScaleChange;

    public RotateUpdateListener(RotateImageView view, float startAngle, float startScale,
            float scaleChange, float startOffsetScale, float offsetScaleChange) {
        this.view = view;
        this.startAngle = startAngle;
        this.startScale = startScale;
        this.scaleChange = scaleChange;
        this.startOffsetScale = startOffsetScale;
        this.offsetScaleChange = offsetScaleChange;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, as one built with ofFloat does, or this cast
        // fails.
        float fraction = (Float) animation.getAnimatedValue();
        view.currentRotateAngle = startAngle + 90f * fraction;
        // With start scale 1, change -0.25 and fraction 0.5, the scale is 0.875.
        view.choiceScale = startScale + scaleChange * fraction;
        view.bitmapOffsetScale = startOffsetScale + offsetScaleChange * fraction;
        view.invalidate();
    }
}
