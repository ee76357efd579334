/*
 * Shrinks a picture file before it is stored. It first reads only the header to learn the size and
 * type. It then decodes with a power-of-two sample size so the longest side fits MAX_SIDE, and
 * re-encodes the pixels to the destination file.
 */
package compress

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/** Compresses a picture for storing in a diary. */
object FileCompressor {
    /** Longest side a stored picture keeps, in pixels. */
    const val MAX_SIDE = 2048

    /** JPEG quality of stored pictures. */
    const val QUALITY = 85

    /**
     * Decodes [srcPath], scales it down by powers of two until its longest side is at most
     * [MAX_SIDE], and writes it to [destPath]: PNG sources stay PNG (keeping transparency), all
     * others become JPEG at [QUALITY]. Throws IOException when the source cannot be decoded or the
     * result cannot be written; may throw OutOfMemoryError for huge images.
     */
    @JvmStatic
    fun compress(srcPath: String, destPath: String) {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        // With inJustDecodeBounds only the size and MIME type are read; no pixels are allocated
        // and the call returns null.
        BitmapFactory.decodeFile(srcPath, bounds)
        // A file the decoder cannot read, e.g. a text file, leaves the size at -1 or 0 and ends
        // here.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw IOException("Not an image: $srcPath")
        }
        var sampleSize = 1
        // Example: 5000x3000 tries 1 (5000), then 2 (2500), then 4 (1250 ≤ 2048), so it decodes at
        // about 1250x750; a side of exactly 2048 keeps a sample size of 1.
        while (maxOf(bounds.outWidth, bounds.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2
        }
        val bitmap = BitmapFactory.decodeFile(srcPath, BitmapFactory.Options().apply { inSampleSize = sampleSize })
            ?: throw IOException("Cannot decode $srcPath")
        // A null MIME type also leads to JPEG.
        val png = bounds.outMimeType == "image/png"
        try {
            val dest = File(destPath)
            dest.parentFile?.mkdirs()
            FileOutputStream(dest).use { out ->
                val format = if (png) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
                // For PNG the quality value is ignored, since PNG is lossless.
                if (!bitmap.compress(format, QUALITY, out)) {
                    throw IOException("Cannot write $destPath")
                }
            }
        } finally {
            // Frees the pixels even when writing fails, so a failed call does not leave a large
            // bitmap in memory.
            bitmap.recycle()
        }
    }
}
