/*
 * Turns on the launcher badge for the reminder channel; like the other channel setters, it has to
 * run before the channel is registered.
 */
package app.channelsetup

import android.app.NotificationChannel
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * Launcher badge for the reminder channel: a pending reminder shows a dot on the app icon.
 */
@RequiresApi(Build.VERSION_CODES.O)
object ChannelOptions {
    @JvmStatic
    fun applyTo(channel: NotificationChannel) {
        channel.setShowBadge(true)
    }
}
