/*
 * Pixel filters for the photo editor, each working in place on packed ARGB ints, and
 * FilterAdjuster, which turns seek-bar progress into a filter's parameter. createFilter picks a
 * filter class by type number. The adjuster keeps a reference to that filter and writes its public
 * parameter field whenever the seek bar moves, and the next filterPixels call uses the new value.
 * Every filter returns early at its neutral value, keeps alpha, and passes each channel through
 * ImageFilter.clamp.
 */
package app.filtertools

import app.imagefilter.ImageFilter
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * The adjustment filters of the photo editor and the seek-bar adjusters that drive them. Every
 * filter starts neutral (the image is unchanged); an adjuster maps seek-bar progress 0..100 to
 * the filter's strength, with 50 neutral.
 */
object FilterTools {

    /**
     * The type numbers are not consecutive; any number not listed here gets the plain ImageFilter.
     */
    const val CONTRAST = 1
    const val SHARPEN = 3
    const val BRIGHTNESS = 11
    const val SATURATION = 13
    const val EXPOSURE = 15
    const val VIGNETTE = 16
    const val WHITE_BALANCE = 21

    /** A neutral filter of the given type; an unknown type gives a filter that changes nothing. */
    @JvmStatic
    fun createFilter(type: Int): ImageFilter = when (type) {
        CONTRAST -> ContrastFilter()
        SHARPEN -> SharpenFilter()
        BRIGHTNESS -> BrightnessFilter()
        SATURATION -> SaturationFilter()
        EXPOSURE -> ExposureFilter()
        VIGNETTE -> VignetteFilter()
        WHITE_BALANCE -> WhiteBalanceFilter()
        else -> ImageFilter()
    }

    /** Linear map of progress 0..100 onto start..end, with 50 at the midpoint. */
    private fun range(progress: Int, start: Float, end: Float): Float =
        (end - start) * progress.coerceIn(0, 100) / 100f + start

    /** Adds [brightness] (-1..1, 0 neutral) × 255 to each colour channel. */
    class BrightnessFilter(var brightness: Float = 0f) : ImageFilter() {
        override fun filterPixels(pixels: IntArray, width: Int, height: Int) {
            // At progress 50 the adjuster gives exactly 0, since -0.5 + 1 × 50 / 100 = 0, so the
            // neutral position skips the pass.
            if (brightness == 0f) return
            // A brightness of 0.2 adds 51 to every channel.
            val offset = brightness * 255f
            mapChannels(pixels) { clamp(it + offset) }
        }
    }

    /** Stretches channels around mid-grey by [contrast] (0..4, 1 neutral). */
    class ContrastFilter(var contrast: Float = 1f) : ImageFilter() {
        override fun filterPixels(pixels: IntArray, width: Int, height: Int) {
            if (contrast == 1f) return
            // Mid-grey 127.5 stays fixed: with contrast 2, a channel of 200 becomes (200 - 127.5)
            // × 2 + 127.5 = 272.5 before clamp, and 50 becomes -27.5.
            mapChannels(pixels) { clamp((it - 127.5f) * contrast + 127.5f) }
        }
    }

    /** Multiplies channels by 2^[exposure] (-10..10 stops, 0 neutral). */
    class ExposureFilter(var exposure: Float = 0f) : ImageFilter() {
        override fun filterPixels(pixels: IntArray, width: Int, height: Int) {
            if (exposure == 0f) return
            // An exposure of 1 doubles every channel and -1 halves it; a channel of 100 at
            // exposure 1 becomes 200.
            val factor = 2f.pow(exposure)
            mapChannels(pixels) { clamp(it * factor) }
        }
    }

    /** Moves each pixel away from (or toward) its grey value by [saturation] (0 grey, 1 neutral, 2 vivid). */
    class SaturationFilter(var saturation: Float = 1f) : ImageFilter() {
        override fun filterPixels(pixels: IntArray, width: Int, height: Int) {
            if (saturation == 1f) return
            for (i in pixels.indices) {
                val c = pixels[i]
                val r = (c shr 16) and 0xFF
                val g = (c shr 8) and 0xFF
                val b = c and 0xFF
                // A weighted grey whose weights sum to 1, with green weighted most. Pure red
                // 255,0,0 gives about 54.2, so at saturation 0 all three channels become that
                // grey.
                val luminance = 0.2125f * r + 0.7154f * g + 0.0721f * b
                // -0x1000000 is the mask 0xFF000000, so alpha is copied unchanged.
                pixels[i] = (c and -0x1000000) or
                        (clamp(luminance + (r - luminance) * saturation) shl 16) or
                        (clamp(luminance + (g - luminance) * saturation) shl 8) or
                        clamp(luminance + (b - luminance) * saturation)
            }
        }
    }

    /**
     * Warms or cools the image: [temperature] in kelvin (5000 neutral); lower is bluer, higher is
     * more orange.
     */
    class WhiteBalanceFilter(var temperature: Float = 5000f) : ImageFilter() {
        override fun filterPixels(pixels: IntArray, width: Int, height: Int) {
            if (temperature == 5000f) return
            // 0.0001 per kelvin: 7500 K raises red by 25 % and lowers blue by 25 %.
            val shift = (temperature - 5000f) * 0.0001f
            // At 2500 K, the adjuster's minimum, shift is -0.25, so red is scaled by 0.75 and blue
            // by 1.25; green is never changed.
            val redFactor = 1f + shift
            val blueFactor = 1f - shift
            for (i in pixels.indices) {
                val c = pixels[i]
                val r = (c shr 16) and 0xFF
                val g = (c shr 8) and 0xFF
                val b = c and 0xFF
                pixels[i] = (c and -0x1000000) or (clamp(r * redFactor) shl 16) or (g shl 8) or clamp(b * blueFactor)
            }
        }
    }

    /**
     * Darkens the corners: [strength] 0 (neutral) to 1, growing with the distance from the centre
     * beyond a quarter of the half-diagonal.
     */
    class VignetteFilter(var strength: Float = 0f) : ImageFilter() {
        override fun filterPixels(pixels: IntArray, width: Int, height: Int) {
            if (strength <= 0f || width == 0 || height == 0) return
            // The centre is in pixel coordinates, so in an image 5 pixels wide it is at x = 2.
            val cx = (width - 1) / 2f
            val cy = (height - 1) / 2f
            // Dividing by the half-diagonal makes d 0 at the centre and 1 at the corners. The
            // floor of 1 keeps a 1×1 image from dividing by zero.
            val maxDistance = sqrt(cx * cx + cy * cy).coerceAtLeast(1f)
            for (y in 0 until height) {
                for (x in 0 until width) {
                    val dx = x - cx
                    val dy = y - cy
                    val d = sqrt(dx * dx + dy * dy) / maxDistance
                    // t stays 0 within a quarter of the half-diagonal and rises to 1 at the
                    // corners. Halfway out, at d = 0.625, t is 0.5, so with strength 1 the factor
                    // is 1 - 0.25 = 0.75.
                    val t = ((d - 0.25f) / 0.75f).coerceIn(0f, 1f)
                    val factor = 1f - strength * t * t
                    val i = y * width + x
                    val c = pixels[i]
                    pixels[i] = (c and -0x1000000) or
                            (clamp(((c shr 16) and 0xFF) * factor) shl 16) or
                            (clamp(((c shr 8) and 0xFF) * factor) shl 8) or
                            clamp((c and 0xFF) * factor)
                }
            }
        }
    }

    /**
     * Sharpens (positive [sharpness], up to 4) or softens (negative) with a 3×3 kernel; 0 is
     * neutral. Edge pixels use their nearest neighbours.
     */
    class SharpenFilter(var sharpness: Float = 0f) : ImageFilter() {
        override fun filterPixels(pixels: IntArray, width: Int, height: Int) {
            if (sharpness == 0f || width == 0 || height == 0) return
            // Reads from a copy so that each output pixel uses the original neighbours, not ones
            // already changed in this pass.
            val source = pixels.copyOf()
            // The kernel centre weight 1 + 4·edge and the four neighbour weights of -edge sum to
            // 1, so flat areas keep their value. Sharpness 2 gives edge 0.5 and a centre weight of
            // 3.
            val edge = sharpness * 0.25f
            for (y in 0 until height) {
                for (x in 0 until width) {
                    val i = y * width + x
                    // Neighbours outside the image are taken from the border row or column, so a
                    // corner pixel counts itself twice.
                    val left = source[y * width + maxOf(x - 1, 0)]
                    val right = source[y * width + minOf(x + 1, width - 1)]
                    val up = source[maxOf(y - 1, 0) * width + x]
                    val down = source[minOf(y + 1, height - 1) * width + x]
                    val c = source[i]
                    var result = c and -0x1000000
                    for (shift in intArrayOf(16, 8, 0)) {
                        val center = (c shr shift) and 0xFF
                        val neighbours = ((left shr shift) and 0xFF) + ((right shr shift) and 0xFF) +
                                ((up shr shift) and 0xFF) + ((down shr shift) and 0xFF)
                        // Negative sharpness makes the neighbour weights positive and the centre
                        // weight smaller. Sharpness -1 gives a centre weight of 0 and 0.25 for
                        // each neighbour, which is a plain average of the four neighbours.
                        result = result or (clamp(center * (1f + 4f * edge) - neighbours * edge) shl shift)
                    }
                    pixels[i] = result
                }
            }
        }
    }

    /** Applies [transform] to the red, green and blue channel of every pixel; alpha is kept. */
    private inline fun mapChannels(pixels: IntArray, transform: (Int) -> Int) {
        // Because the function is inline and takes a lambda, each filter's transform is inlined
        // into the loop, with no function object per call.
        for (i in pixels.indices) {
            val c = pixels[i]
            pixels[i] = (c and -0x1000000) or
                    (transform((c shr 16) and 0xFF) shl 16) or
                    (transform((c shr 8) and 0xFF) shl 8) or
                    transform(c and 0xFF)
        }
    }

    private fun clamp(value: Float): Int = ImageFilter.clamp(value)

    /**
     * Drives one filter from a seek bar: [paramSetter] is null for a filter that has no
     * adjustable strength.
     */
    class FilterAdjuster(filter: ImageFilter) {

        // Each setter captures this filter instance, so a different filter needs a new adjuster.
        // Every mapping gives the neutral value at progress 50. Contrast uses two pieces that meet
        // there: progress 0 gives 0.5, 50 gives 1 and 100 gives 2. Vignette responds only above
        // 50: progress 75 gives strength 0.5, and anything at or below 50 gives 0. White balance
        // runs from 2500 to 7500 K, with 5000 at the midpoint.
        @JvmField
        val paramSetter: AdjustParamSetter? = when (filter) {
            is BrightnessFilter -> AdjustParamSetter { filter.brightness = range(it, -0.5f, 0.5f) }
            is ContrastFilter -> AdjustParamSetter { filter.contrast = if (it <= 50) range(it, 0.5f, 1.5f) else 1f + (it - 50) / 50f }
            is ExposureFilter -> AdjustParamSetter { filter.exposure = range(it, -2f, 2f) }
            is SaturationFilter -> AdjustParamSetter { filter.saturation = range(it, 0f, 2f) }
            is WhiteBalanceFilter -> AdjustParamSetter { filter.temperature = range(it, 2500f, 7500f) }
            is VignetteFilter -> AdjustParamSetter { filter.strength = ((it - 50) / 50f).coerceAtLeast(0f) }
            is SharpenFilter -> AdjustParamSetter { filter.sharpness = range(it, -2f, 2f) }
            else -> null
        }

        /** Sets the filter's strength from seek-bar progress 0..100 (50 neutral). */
        fun interface AdjustParamSetter {
            /**
             * Declared as a fun interface, so both Java and Kotlin callers can pass a lambda.
             */
            fun adjust(progress: Int)
        }
    }
}
