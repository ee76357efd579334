/*
 * Compares the external storage state with MEDIA_MOUNTED, so read-only or absent storage reports
 * false; both functions give the same answer.
 */
package app.util

import android.os.Environment

/**
 * Whether shared external storage is mounted and writable.
 */
object SdCardUtils {
    @JvmStatic
    fun isAvailable(): Boolean = Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()

    @JvmStatic
    fun isSdCardEnabled(): Boolean = isAvailable()
}
