/*
 * Writes the final angle and scale straight into the view's fields and invalidates it, so the
 * resting state does not depend on the last animated frame.
 */
package rotate;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.belritro.zandroid.image.edit.widget.RotateImageView;

/**
 * Settles the rotate view at the end of a quarter turn: the angle is the start angle plus 90
 * degrees, kept within 0 to 360, and the scale is the start scale plus its change. A cancelled turn
 * settles the same way.
 */
public final class RotateAnimatorListener extends AnimatorListenerAdapter {
    private final RotateImageView view;
    private final float startAngle;
    private final float startScale;
    private final float scaleChange;

    public RotateAnimatorListener(RotateImageView view, float startAngle, float startScale, float scaleChange) {
        this.view = view;
        this.startAngle = startAngle;
        this.startScale = startScale;
        this.scaleChange = scaleChange;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Wraps the angle: a start of 90 gives 180, while 270 gives 360 % 360 = 0.
        view.currentRotateAngle = (startAngle + 90f) % 360f;
        // The end scale is computed from the start values, not read back from the view.
        view.choiceScale = startScale + scaleChange;
        view.invalidate();
    }
}
