/*
 * One ValueAnimator drives the alpha of all three views; the tap handlers only choose a target
 * alpha, and fadeTo restarts the animator from the views' present alpha. shown flips as soon as a
 * fade starts, so a second tap during a fade reverses it.
 */
package app.ui.listeners;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Shows and hides a group of up to three views (player controls) by fading their alpha. A tap on
 * the host toggles them; a tap on one of the controls keeps them shown.
 */
public final class ClickHandler {

    public final View primaryView;
    public final View secondaryView;
    public final View tertiaryView;

    /** Animates alpha from the current value to the target; ViewAlphaListener applies it. */
    public final ValueAnimator animator;

    private boolean shown = true;

    public ClickHandler(View primaryView, View secondaryView, View tertiaryView) {
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.tertiaryView = tertiaryView;
        // The start and end set here are replaced by every fadeTo before it starts the animator.
        this.animator = ValueAnimator.ofFloat(1f, 0f);
        this.animator.setDuration(250L);
        this.animator.addUpdateListener(new ViewAlphaListener(this));
    }

    /** Applies an animated alpha to every view; fully transparent views stop taking touches. */
    public void onAnimatedValue(Float value) {
        // A null value counts as fully shown.
        float alpha = value == null ? 1f : value;
        setAlpha(primaryView, alpha);
        setAlpha(secondaryView, alpha);
        setAlpha(tertiaryView, alpha);
    }

    /** A tap on the host: fades the views out when shown, in when hidden. */
    public static void handleClick(ClickHandler handler, View view) {
        if (handler.shown) {
            handler.fadeTo(0f);
        } else {
            handler.fadeTo(1f);
        }
    }

    /** A tap on one of the views: they stay (or become) shown. */
    public static void onViewClick(ClickHandler handler, View view) {
        if (!handler.shown) {
            handler.fadeTo(1f);
        }
    }

    private void fadeTo(float target) {
        shown = target > 0f;
        // Starting from the real alpha lets a reversed fade continue smoothly: a tap at alpha 0.4
        // during a fade-out fades from 0.4 to 1. Without a primary view it starts from the far
        // end, 1 - target.
        float current = primaryView != null ? primaryView.getAlpha() : 1f - target;
        // Cancelled first so the old run stops updating before the new values apply.
        animator.cancel();
        animator.setFloatValues(current, target);
        animator.start();
    }

    private static void setAlpha(View view, float alpha) {
        if (view != null) {
            view.setAlpha(alpha);
            // INVISIBLE keeps the views' layout space, so nothing around them moves.
            view.setVisibility(alpha <= 0f ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
