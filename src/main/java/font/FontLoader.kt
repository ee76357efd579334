/*
 * load fetches a font resource synchronously, and loadFont fetches it asynchronously with the
 * answer on the main thread. Both read and fill one thread-safe cache keyed by resource id, which
 * clearCache empties.
 */
package font

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import androidx.core.content.res.ResourcesCompat
import androidx.core.provider.FontsContractCompat
import java.util.concurrent.ConcurrentHashMap

/** Loads font resources, keeping each loaded typeface until the language changes. */
object FontLoader {
    private val cache = ConcurrentHashMap<Int, Typeface>()

    /** Told how an asynchronous font load ended. */
    abstract class FontCallback {
        abstract fun onFontLoaded(typeface: Typeface)

        /** [reason] is one of the FontsContract failure codes. */
        abstract fun onFontLoadFailed(reason: Int)
    }

    /** The font resource's typeface, or null when it cannot be loaded. */
    @JvmStatic
    fun load(context: Context, fontRes: Int): Typeface? {
        cache[fontRes]?.let { return it }
        return try {
            // A null typeface is not cached, so a font that failed to load is tried again on the
            // next call.
            ResourcesCompat.getFont(context, fontRes)?.also { cache[fontRes] = it }
        } catch (e: Resources.NotFoundException) {
            null
        }
    }

    /** Loads the font resource and reports to [callback] on the main thread. */
    @JvmStatic
    fun loadFont(context: Context, fontRes: Int, callback: FontCallback) {
        val handler = Handler(Looper.getMainLooper())
        // Posting, not calling directly, keeps the callback on the main thread even when the font
        // is already cached.
        cache[fontRes]?.let { cached ->
            handler.post { callback.onFontLoaded(cached) }
            return
        }
        try {
            // Passing the handler makes ResourcesCompat deliver both outcomes on the main thread;
            // a retrieved font is cached before the caller hears of it.
            ResourcesCompat.getFont(context, fontRes, object : ResourcesCompat.FontCallback() {
                override fun onFontRetrieved(typeface: Typeface) {
                    cache[fontRes] = typeface
                    callback.onFontLoaded(typeface)
                }

                override fun onFontRetrievalFailed(reason: Int) {
                    callback.onFontLoadFailed(reason)
                }
            }, handler)
        } catch (e: Resources.NotFoundException) {
            // A missing resource throws instead of calling back, so the failure is posted by hand
            // with the not-found code.
            handler.post { callback.onFontLoadFailed(FontsContractCompat.FontRequestCallback.FAIL_REASON_FONT_NOT_FOUND) }
        }
    }

    /** Drops every kept typeface, so later loads read the fonts again. */
    @JvmStatic
    fun clearCache() {
        cache.clear()
    }
}
