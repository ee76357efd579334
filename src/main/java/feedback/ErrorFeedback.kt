/*
 * One static call plays a fixed 120 ms vibration, choosing the API by platform level. It falls
 * back to the window's haptic feedback when vibrating is not possible.
 */
package feedback

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.HapticFeedbackConstants

/** Lets the user feel that an input (such as a lock pattern) was wrong. */
object ErrorFeedback {
    private const val VIBRATION_MS = 120L

    /**
     * A short vibration; where the app may not vibrate (or there is no vibrator) the screen's
     * haptic feedback is used instead.
     */
    @JvmStatic
    fun play(activity: Activity) {
        // as? gives null instead of throwing when the service is missing or of another type.
        val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        try {
            if (vibrator != null && vibrator.hasVibrator()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(VibrationEffect.createOneShot(VIBRATION_MS, VibrationEffect.DEFAULT_AMPLITUDE))
                } else {
                    @Suppress("DEPRECATION")
                    vibrator.vibrate(VIBRATION_MS)
                }
                // Returning here keeps the haptic fallback from playing on top of a vibration.
                return
            }
        } catch (e: SecurityException) {
            // No VIBRATE permission: fall back to haptic feedback below.
        }
        // The ?. calls skip feedback entirely when the activity has no window.
        activity.window?.decorView?.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
    }
}
