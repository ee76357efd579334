/*
 * Holds the app's notification manager and answers permission and channel questions; getChannel
 * looks a channel up afresh from any context, not through an instance.
 */
package app.window

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat

/**
 * Whether the user lets the app post notifications.
 */
class NotificationManagerHelper(@JvmField val context: Context) {
    /** The system notification manager, for posting and cancelling notifications. */
    @JvmField
    val notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Reflects the user's app-wide switch, and on recent Android the notification permission; a
     * single blocked channel is not checked.
     */
    fun areNotificationsEnabled(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()

    /** Notification channel lookups (channels exist from Android 8). */
    object ChannelHelper {
        /** The app's channel with this id, or null when it does not exist or before Android 8. */
        @JvmStatic
        fun getChannel(context: Context, channelId: String): NotificationChannel? {
            // getNotificationChannel exists only from API 26, so older systems get null without
            // calling it.
            if (Build.VERSION.SDK_INT < 26) return null
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            return manager.getNotificationChannel(channelId)
        }
    }
}
