/*
 * Looks up resources and the country through the application context held by AppContext. Drawables
 * are found by name or id. The country comes from telephony data, with the default locale as the
 * fallback.
 */
package app.resources

import android.content.Context
import android.graphics.drawable.Drawable
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import app.evlezo.AppContext
import java.util.Locale

/**
 * Looks up the app's resources and the user's country.
 */
object ResourceUtils {

    /** Id of the app drawable called [name], 0 when there is none. */
    @JvmStatic
    fun getDrawableId(name: String): Int {
        val context = AppContext.context
        // getIdentifier searches by name at run time, so a name matching no drawable returns 0
        // rather than throwing.
        return context.resources.getIdentifier(name, "drawable", context.packageName)
    }

    @JvmStatic
    fun getDrawable(resId: Int): Drawable? = ContextCompat.getDrawable(AppContext.context, resId)

    /**
     * Two-letter country code, lower case: from the SIM, else the mobile network, else the
     * device locale ("" when none of them names a country).
     */
    @JvmStatic
    fun getCountryCode(): String {
        val telephony = AppContext.context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        // A SecurityException from either telephony read counts as no value, so the lookup falls
        // through to the next source.
        val fromSim = try { telephony?.simCountryIso } catch (e: SecurityException) { null }
        if (!fromSim.isNullOrEmpty()) return fromSim.lowercase(Locale.ROOT)
        val fromNetwork = try { telephony?.networkCountryIso } catch (e: SecurityException) { null }
        if (!fromNetwork.isNullOrEmpty()) return fromNetwork.lowercase(Locale.ROOT)
        return Locale.getDefault().country.lowercase(Locale.ROOT)
    }
}
