package app.ui.handlers

import android.animation.Animator
import android.animation.AnimatorListenerAdapter


class AnimatorEndCallback(private val action: Runnable) :
    AnimatorListenerAdapter() {
    private var cancelled = false

    /**
     * The action runs once per animation: on cancel, so a cancelled animation still finishes its
     * work, or else on end (which the platform also calls after a cancel).
     */
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        if (cancelled) cancelled = false else action.run()
    }

    override fun onAnimationCancel(animation: Animator) {
        super.onAnimationCancel(animation)
        cancelled = true
        action.run()
    }
}
