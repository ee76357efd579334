/*
 * Wraps a NotificationCompat.Builder. The setters go straight to that builder, while the raw
 * notification only collects icon, flags and contentView until build() copies them across. Those
 * raw fields must therefore be set before build(); changes made afterwards reach nothing already
 * built.
 */
package app.window

import android.app.Notification
import android.content.Context
import android.net.Uri
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat

/**
 * Builds a notification for a channel. Besides the usual setters it exposes a notification whose
 * icon, flags (auto-cancel, ongoing) and contentView can be set directly; build() takes them over.
 */
class NotificationBuilder(context: Context, channelId: String) {

    private val builder = NotificationCompat.Builder(context, channelId)

    /** Raw fields for the built notification: icon, flags and contentView are taken over. */
    val notification: Notification = Notification()

    /** Sets or clears [mask] (a Notification.FLAG_ value) in the notification's flags. */
    fun setFlag(mask: Int, value: Boolean) {
        // FLAG_AUTO_CANCEL is 16: with flags 2, setting it gives 18 and clearing it again gives 2.
        notification.flags = if (value) notification.flags or mask else notification.flags and mask.inv()
    }

    fun setDefaults(defaults: Int): NotificationBuilder {
        builder.setDefaults(defaults)
        return this
    }

    /** null means silent. */
    fun setSound(sound: Uri?): NotificationBuilder {
        builder.setSound(sound)
        return this
    }

    var priority: Int = NotificationCompat.PRIORITY_DEFAULT
        set(value) {
            field = value
            builder.setPriority(value)
        }

    var customContentView: RemoteViews? = null
        set(value) {
            field = value
            builder.setCustomContentView(value)
        }

    fun build(): Notification {
        // An icon of 0 means none was set, so the builder keeps whatever icon it already has.
        if (notification.icon != 0) builder.setSmallIcon(notification.icon)
        // Both flags are always copied, so a flag left clear here turns the builder's setting off.
        builder.setAutoCancel(notification.flags and Notification.FLAG_AUTO_CANCEL != 0)
        builder.setOngoing(notification.flags and Notification.FLAG_ONGOING_EVENT != 0)
        @Suppress("DEPRECATION")
        notification.contentView?.let { builder.setContent(it) }
        return builder.build()
    }
}
