package util

import android.content.Context
import android.content.SharedPreferences
import app.evlezo.AppContext

/** The app's plain SharedPreferences file ("app_preferences"), for values read synchronously. */
class AppPreferences private constructor(context: Context) {
    val preferences: SharedPreferences =
        context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)

    /** The stored text for key, or null. */
    fun getString(key: String): String? = preferences.getString(key, null)

    companion object {
        @Volatile
        private var instance: AppPreferences? = null

        @JvmStatic
        fun getInstance(): AppPreferences =
            instance ?: synchronized(this) {
                instance ?: AppPreferences(AppContext.getApp()).also { instance = it }
            }
    }
}
