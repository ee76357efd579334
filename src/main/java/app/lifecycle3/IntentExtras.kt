/*
 * Reads Parcelable extras from an Intent with a type check on every Android version. From API 33
 * (TIRAMISU) on, it uses the typed platform getters. Below that, it uses the deprecated untyped
 * ones and checks the class itself.
 */
package app.lifecycle3

import android.content.Intent
import android.os.Build
import android.os.Parcelable

/**
 * Typed reads of Parcelable intent extras on every Android version.
 */
object IntentExtras {

    /** The extra under [name] when it is a [clazz]; null when missing or of another type. */
    @JvmStatic
    fun <T : Parcelable> getParcelableExtra(intent: Intent, name: String, clazz: Class<T>): T? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return intent.getParcelableExtra(name, clazz)
        }
        @Suppress("DEPRECATION")
        val value: Parcelable? = intent.getParcelableExtra(name)
        // On older versions a missing value or one of another class gives null rather than a
        // ClassCastException.
        return if (clazz.isInstance(value)) clazz.cast(value) else null
    }

    /** Same as [getParcelableExtra]. */
    @JvmStatic
    fun <T : Parcelable> getParcelable(intent: Intent, name: String, clazz: Class<T>): T? =
        getParcelableExtra(intent, name, clazz)

    /** The list extra under [name], keeping only its [clazz] items; null when missing. */
    @JvmStatic
    fun <T : Parcelable> getParcelableArrayListExtra(intent: Intent, name: String, clazz: Class<T>): ArrayList<T>? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return intent.getParcelableArrayListExtra(name, clazz)
        }
        @Suppress("DEPRECATION")
        val list: ArrayList<Parcelable> = intent.getParcelableArrayListExtra(name) ?: return null
        // Items that are not clazz instances are dropped, so a three-item list with one foreign
        // item comes back with two.
        return list.filterIsInstanceTo(ArrayList(), clazz)
    }
}
