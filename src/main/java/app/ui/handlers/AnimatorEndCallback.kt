package app.ui.handlers

import android.animation.Animator
import android.animation.AnimatorListenerAdapter


class AnimatorEndCallback(private val action: Runnable) :
    AnimatorListenerAdapter() {
    /**
     * The action runs on cancel as well as on end, so a cancelled animation still finishes its
     * work.
     */
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        action.run()
    }

    override fun onAnimationCancel(animation: Animator) {
        super.onAnimationCancel(animation)
        action.run()
    }
}
