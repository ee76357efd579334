/*
 * Decodes an image file through BitmapFactory with no scaling or options; a null or empty path
 * skips decoding entirely.
 */
package app.media2

import android.graphics.Bitmap
import android.graphics.BitmapFactory

/**
 * Decoding pictures stored as files.
 */
object BitmapUtils {

    /** The picture at [path] at full size; null when the path is empty or the file cannot be decoded. */
    @JvmStatic
    fun decodeFile(path: String?): Bitmap? {
        if (path.isNullOrEmpty()) return null
        return BitmapFactory.decodeFile(path)
    }
}
