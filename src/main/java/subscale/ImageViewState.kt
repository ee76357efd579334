package subscale

import android.graphics.PointF

/**
 * How a large image is shown: its scale (0 or less means "fit"), the image point at the view's
 * center, and its orientation in degrees.
 */
class ImageViewState(val scale: Float, val center: PointF, val orientation: Int)
