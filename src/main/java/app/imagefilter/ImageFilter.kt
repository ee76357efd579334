/*
 * Defines the filter pipeline: apply copies a bitmap's pixels into an int array, hands them to
 * filterPixels, and builds a new bitmap from the result. Subclasses override only filterPixels.
 * clamp keeps computed channel values within a byte.
 */
package app.imagefilter

import android.graphics.Bitmap

/**
 * A filter that computes a new image from the pixels of a bitmap. Subclasses change the ARGB
 * pixels in place in [filterPixels]; the base filter leaves every pixel as it is.
 */
open class ImageFilter {

    /**
     * Returns a new ARGB_8888 bitmap with the filter applied; [source] is not changed.
     */
    open fun apply(source: Bitmap): Bitmap {
        val width = source.width
        val height = source.height
        // A single row-major array holds the whole image, with stride equal to width.
        val pixels = IntArray(width * height)
        source.getPixels(pixels, 0, width, 0, 0, width, height)
        filterPixels(pixels, width, height)
        // The output is always ARGB_8888, whatever config the source bitmap has.
        val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        result.setPixels(pixels, 0, width, 0, 0, width, height)
        return result
    }

    /** Changes the row-major ARGB [pixels] of a width × height image in place. */
    open fun filterPixels(pixels: IntArray, width: Int, height: Int) {}

    companion object {
        /** Keeps a channel value within 0..255. */
        @JvmStatic
        fun clamp(value: Int): Int = if (value < 0) 0 else if (value > 255) 255 else value

        /**
         * Rounds first, then clamps: 255.6 becomes 256 and then 255, and -0.4 becomes 0.
         */
        @JvmStatic
        fun clamp(value: Float): Int = clamp(Math.round(value))
    }
}
