/*
 * Picks the read call by the requested class. Parcelable and Serializable types use the typed
 * calls from API 33 and the deprecated untyped ones before that. Any other type is read from the
 * raw extras bundle.
 */
package extras

import android.content.Intent
import android.os.Build
import android.os.Parcelable
import java.io.Serializable

/** Typed reads of intent extras on every Android version. */
object IntentExtras {
    /**
     * The extra under [name] when it is a [clazz] (passed as Parcelable or Serializable); null when
     * missing or of another type.
     */
    @JvmStatic
    fun <T> getExtra(intent: Intent, name: String, clazz: Class<T>): T? {
        val value: Any? = when {
            // Parcelable is checked first, so a class that is both Parcelable and Serializable is
            // read the Parcelable way.
            Parcelable::class.java.isAssignableFrom(clazz) -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableExtra(name, clazz.asSubclass(Parcelable::class.java))
                } else {
                    @Suppress("DEPRECATION")
                    intent.getParcelableExtra<Parcelable>(name)
                }
            }
            Serializable::class.java.isAssignableFrom(clazz) -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getSerializableExtra(name, clazz.asSubclass(Serializable::class.java))
                } else {
                    @Suppress("DEPRECATION")
                    intent.getSerializableExtra(name)
                }
            }
            else -> intent.extras?.get(name)
        }
        // This check also covers the pre-33 untyped reads: a String extra asked for as Integer
        // gives null, not a ClassCastException.
        return if (clazz.isInstance(value)) clazz.cast(value) else null
    }
}
