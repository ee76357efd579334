/*
 * Reads an image's stored width and height with a bounds-only BitmapFactory decode, so no pixel
 * memory is allocated.
 */
package files

import android.graphics.BitmapFactory
import java.io.File

/** Reads image dimensions without decoding the pixels. */
object ImageSizeReader {
    /** [width, height] of the image file; [0, 0] when it is missing or not an image. */
    @JvmStatic
    fun read(file: File?): IntArray {
        if (file == null || !file.isFile) return intArrayOf(0, 0)
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.path, options)
        // A failed bounds decode leaves outWidth and outHeight at -1, and maxOf turns each into 0.
        return intArrayOf(maxOf(options.outWidth, 0), maxOf(options.outHeight, 0))
    }
}
