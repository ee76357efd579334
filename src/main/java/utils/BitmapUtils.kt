package utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

/** Pictures of views. */
object BitmapUtils {
    /**
     * Draws view as it is laid out into a new bitmap of its size; null when the view has no size
     * yet or the bitmap cannot be made.
     */
    @JvmStatic
    fun viewToBitmap(view: View, config: Bitmap.Config): Bitmap? {
        if (view.width <= 0 || view.height <= 0) return null
        return try {
            val bitmap = Bitmap.createBitmap(view.width, view.height, config)
            view.draw(Canvas(bitmap))
            bitmap
        } catch (e: OutOfMemoryError) {
            null
        }
    }
}
