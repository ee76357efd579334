/*
 * Guards channel setup: prepare throws IllegalStateException below Android O.
 */
package app.compat

import android.os.Build

/**
 * Checked before notification channels are built: channels exist only from Android O.
 */
object ChannelCompat {
    @JvmStatic
    fun prepare() {
        check(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { "Notification channels need Android O or later" }
    }
}
