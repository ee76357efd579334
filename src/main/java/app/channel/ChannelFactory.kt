/*
 * Builds the diary reminder notification channel: create makes it with high importance and the
 * reminder name, then configure, ChannelExtras and ChannelOptions set lock-screen visibility,
 * lights, vibration and the badge. These settings only take effect if they are applied before the
 * channel is registered with NotificationManager.
 */
package app.channel

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * The diary reminder channel (Android O and later).
 */
@RequiresApi(Build.VERSION_CODES.O)
object ChannelFactory {

    /**
     * User-visible name of the channel in system settings.
     */
    const val REMINDER_CHANNEL_NAME = "Diary Reminder"

    /** A high-importance channel, so reminders can pop up and use a full-screen intent. */
    @JvmStatic
    fun create(channelId: String): NotificationChannel =
        NotificationChannel(channelId, REMINDER_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH)

    /** Reminders show on the lock screen and light the LED. */
    @JvmStatic
    fun configure(channel: NotificationChannel) {
        // VISIBILITY_PUBLIC shows the full notification content on a secure lock screen.
        channel.lockscreenVisibility = android.app.Notification.VISIBILITY_PUBLIC
        channel.enableLights(true)
    }
}

/**
 * Vibration of the reminder channel: the same short double buzz the reminder notification sets
 * (wait 0 ms, vibrate 100 ms, pause 100 ms, vibrate 100 ms).
 */
@RequiresApi(Build.VERSION_CODES.O)
object ChannelExtras {
    @JvmStatic
    fun applyTo(channel: NotificationChannel) {
        channel.enableVibration(true)
        channel.vibrationPattern = longArrayOf(0, 100, 100, 100)
    }
}
