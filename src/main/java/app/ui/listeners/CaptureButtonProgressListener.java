/*
 * Pushes each animated Float into a target chosen by kind: 0 hands it to
 * ClickHandler.onAnimatedValue, and every other kind stores it in CaptureButton field F.
 */
package app.ui.listeners;

import android.animation.ValueAnimator;

import com.luck.lib.camerax.widget.CaptureButton;

public final class CaptureButtonProgressListener implements ValueAnimator.AnimatorUpdateListener{
    public final Object target;
    public final int kind;

    public CaptureButtonProgressListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        switch (kind){
            case 0:
                ((ClickHandler)target).onAnimatedValue((Float) animation.getAnimatedValue());
                break;
            default:
                CaptureButton captureButton = (CaptureButton) target;
                captureButton.F = (Float) animation.getAnimatedValue();
                // invalidate schedules a redraw once F changes; the cast above fails with
                // ClassCastException unless target really is a CaptureButton.
                captureButton.invalidate();
                break;
        }
    }
}
