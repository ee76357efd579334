/*
 * On each frame, unboxes the animator's Float and copies it to the alpha of the primary, secondary
 * and tertiary views, skipping any that are null; an animator running from 0 to 1 therefore fades
 * all present views in together.
 */
package app.ui.listeners;

import android.animation.ValueAnimator;

/**
 * Applies the animated value as alpha to the views of a {@link ClickHandler}.
 */
public final class ViewFadeListener implements ValueAnimator.AnimatorUpdateListener{
    public final ClickHandler fader;

    public ViewFadeListener(ClickHandler fader) {
        this.fader = fader;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float progress = (float) animation.getAnimatedValue();
        if (fader.primaryView != null) {
            fader.primaryView.setAlpha(progress);
        }
        if (fader.secondaryView != null) {
            fader.secondaryView.setAlpha(progress);
        }
        if (fader.tertiaryView != null) {
            fader.tertiaryView.setAlpha(progress);
        }
    }
}
