/*
 * A singleton crash logger that writes to logcat under one tag. Custom keys live in a
 * ConcurrentHashMap in Core. The two-argument log also stores its key, and recordException prints
 * a snapshot of all keys with the throwable. getInstance and instance return the same eagerly
 * created object.
 */
package je

import android.util.Log
import java.util.concurrent.ConcurrentHashMap

/**
 * Crash log of the app: custom keys describing the device and user, breadcrumb lines and recorded
 * non-fatal exceptions, all written to logcat under "DiaryCrash". The keys go with every recorded
 * exception.
 */
class Logger private constructor() {
    /** Holds the custom keys. */
    class Core {
        private val keys = ConcurrentHashMap<String, String>()

        /** Sets a key; a null value is kept as the empty string. */
        fun setKey(key: String, value: String?) {
            // ConcurrentHashMap rejects null values, so null is stored as "". A repeated key
            // overwrites the old value.
            keys[key] = value ?: ""
        }

        /** A copy of the keys set so far. */
        fun keys(): Map<String, String> = HashMap(keys)
    }

    val core = Core()

    /**
     * Delegates to core, so keys set here show up in later recorded exceptions.
     */
    fun setKey(key: String, value: String?) = core.setKey(key, value)

    /** Adds a breadcrumb line. */
    fun log(message: String) {
        Log.i(TAG, message)
    }

    /** Adds a breadcrumb "key: value" and keeps the value as a custom key. */
    fun log(key: String, value: String?) {
        core.setKey(key, value)
        // The stored value and the logged text differ for null. log("user", null) stores "" but
        // prints "user: null".
        Log.i(TAG, "$key: $value")
    }

    /** Records a non-fatal exception together with the custom keys. */
    fun recordException(throwable: Throwable) {
        // core.keys() copies the map, so keys set during logging do not disturb the printed
        // snapshot.
        Log.e(TAG, "Non-fatal exception, keys=" + core.keys(), throwable)
    }

    /** Same as [recordException]. */
    fun logException(throwable: Throwable) = recordException(throwable)

    companion object {
        private const val TAG = "DiaryCrash"
        // Created when the companion is initialised, so no locking is needed.
        private val instance = Logger()

        @JvmStatic
        fun getInstance(): Logger = instance

        /** Same as [getInstance]. */
        @JvmStatic
        fun instance(): Logger = instance
    }
}
