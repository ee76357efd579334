/*
 * Does nothing for a finishing or destroyed activity. Otherwise it plays the error feedback and
 * logs one event per failure, leaving the screen unchanged.
 */
package fallback

import android.app.Activity
import app.stats.EventTracker
import feedback.ErrorFeedback

/**
 * Used when fingerprint unlock fails: the lock screen stays with its PIN or pattern entry, the user
 * feels the failure, and the failure is counted.
 */
object PasswordFallback {
    @JvmStatic
    fun show(activity: Activity) {
        if (activity.isFinishing || activity.isDestroyed) return
        ErrorFeedback.play(activity)
        EventTracker.getInstance().logSimpleEvent("biometric_authenticate_failed")
    }
}
