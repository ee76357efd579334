/*
 * On each frame, reads the animator's value and sets it as the alpha of up to three ClickHandler
 * views. Null views are skipped, so a handler with fewer views still animates. The unboxing cast
 * throws if the animator does not produce Float values.
 */
package app.ui.listeners;

import android.animation.ValueAnimator;

/**
 * Applies the animated value as alpha to the views of a {@link ClickHandler}.
 */
public final class ViewAlphaListener implements ValueAnimator.AnimatorUpdateListener{
    public final ClickHandler fader;

    public ViewAlphaListener(ClickHandler fader) {
        this.fader = fader;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float alpha = (float) animation.getAnimatedValue();
        if (fader.primaryView != null) {
            fader.primaryView.setAlpha(alpha);
        }
        if (fader.secondaryView != null) {
            fader.secondaryView.setAlpha(alpha);
        }
        if (fader.tertiaryView != null) {
            fader.tertiaryView.setAlpha(alpha);
        }
    }
}
