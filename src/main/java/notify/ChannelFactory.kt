/*
 * Builds a new channel object on each call without registering it. The fixed id means every
 * registration refers to the same channel.
 */
package notify

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.annotation.RequiresApi
import app.evlezo.AppContext

/** The channel of the pinned shortcut notification (Android O and later). */
@RequiresApi(Build.VERSION_CODES.O)
object ChannelFactory {
    /** The id KeepAliveService posts its notification under. */
    const val ALIVE_CHANNEL_ID = "alive_notification_tool"

    /**
     * A low-importance channel named after the app, so the ongoing notification stays in the shade
     * without sound or pop-up.
     */
    @JvmStatic
    fun createAliveChannel(): NotificationChannel {
        val app = AppContext.application
        // loadLabel returns the manifest label, or the package name when there is none, so the
        // channel shows the app's visible name.
        val name = app.applicationInfo.loadLabel(app.packageManager)
        return NotificationChannel(ALIVE_CHANNEL_ID, name, NotificationManager.IMPORTANCE_LOW)
    }
}
