package ji

import android.content.SharedPreferences

/** Holds the picture selector's shared preferences once they have been opened. */
object PreferenceStore {
    /** Opened on first use by the code that needs it; null until then. */
    @JvmStatic
    var prefs: SharedPreferences? = null
}
