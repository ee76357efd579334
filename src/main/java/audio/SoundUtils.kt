/*
 * Silences a notification channel by removing its sound and vibration.
 */
package audio

import android.app.NotificationChannel
import android.os.Build
import androidx.annotation.RequiresApi

/** Sound settings of notification channels. */
object SoundUtils {
    /** Makes the channel silent: no sound and no vibration. */
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.O)
    fun disableSound(channel: NotificationChannel?) {
        if (channel == null) return
        // The system fixes a channel's sound once the channel is created, so this must run before
        // createNotificationChannel.
        channel.setSound(null, null)
        channel.enableVibration(false)
    }
}
