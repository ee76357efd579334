/*
 * Wraps ResourcesCompat.getFont so callers get null, not a thrown NotFoundException, when a font
 * resource is missing or cannot be loaded.
 */
package k1

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

/** Loads font resources. */
object TypefaceLoader {
    /** The font resource as a typeface; null when it cannot be loaded. */
    @JvmStatic
    fun load(context: Context, fontRes: Int): Typeface? =
        try {
            ResourcesCompat.getFont(context, fontRes)
        } catch (e: Resources.NotFoundException) {
            null
        }
}
