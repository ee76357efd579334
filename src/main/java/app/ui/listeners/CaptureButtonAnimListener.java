/*
 * Feeds each frame's animated Float to a target picked by kind: kind 0 forwards it to a
 * ClickHandler, and any other kind writes it to CaptureButton field E.
 */
package app.ui.listeners;

import android.animation.ValueAnimator;

import com.luck.lib.camerax.widget.CaptureButton;

public final class CaptureButtonAnimListener implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final int kind;

    public CaptureButtonAnimListener(Object target, int kind) {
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
                captureButton.E = (Float) animation.getAnimatedValue();
                // invalidate schedules a redraw after E is set; the cast above throws
                // ClassCastException if target is not a CaptureButton.
                captureButton.invalidate();
                break;
        }

    }
}
