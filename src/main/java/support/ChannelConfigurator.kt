/*
 * Applies quiet settings that show in full on the lock screen to a NotificationChannel. Most
 * channel settings take effect only if applied before the channel is created with
 * NotificationManager.
 */
package support

import android.app.Notification
import android.app.NotificationChannel
import android.os.Build
import androidx.annotation.RequiresApi

/** Settings of the pinned shortcut notification's channel. */
@RequiresApi(Build.VERSION_CODES.O)
object ChannelConfigurator {
    /** No badge, lights or vibration; shown in full on the lock screen. */
    @JvmStatic
    fun configure(channel: NotificationChannel) {
        channel.setShowBadge(false)
        channel.enableLights(false)
        channel.enableVibration(false)
        channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
    }
}
