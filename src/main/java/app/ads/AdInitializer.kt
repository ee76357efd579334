/*
 * initialize starts the SDK at most once per process, guarded by an atomic flag, and the shared
 * instance is built lazily through Holder. The app-open switch is read from DataStoreCore and does
 * not depend on the instance.
 */
package app.ads

import android.content.Context
import app.datastore.DataStoreCore
import com.google.android.gms.ads.MobileAds
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Starts the ad SDK once per process and answers whether app-open ads are switched on.
 */
class AdInitializer private constructor() {

    /** True once initialization has been started; ads are not shown before that. */
    val initialized = AtomicBoolean(false)

    /** Starts the SDK on the first call only; AdStatusLogger preloads ads when it is ready. */
    fun initialize(context: Context) {
        // compareAndSet lets exactly one caller through even when threads race, and every later
        // call returns at once.
        if (initialized.compareAndSet(false, true)) {
            // The application context keeps an activity from being retained; the caller's context
            // is used when it has none.
            MobileAds.initialize(context.applicationContext ?: context, AdStatusLogger(this))
        }
    }

    /**
     * The shared initializer, created on first use; it also answers isAdOpenEnabled() directly.
     */
    class Holder : Lazy<AdInitializer> {
        /**
         * SYNCHRONIZED makes racing first reads build only one AdInitializer.
         */
        private val delegate = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AdInitializer() }
        override val value: AdInitializer get() = delegate.value
        override fun isInitialized(): Boolean = delegate.isInitialized()
        fun isAdOpenEnabled(): Boolean = Companion.isAdOpenEnabled()
    }

    companion object {
        @JvmField
        val instance: Holder = Holder()

        fun getInstance(): AdInitializer = instance.value

        /**
         * App-open ads are switched on once the user has a few diaries (stored as
         * "app_open_ad_enable"); off until then.
         */
        @JvmStatic
        fun isAdOpenEnabled(): Boolean = DataStoreCore.getInstance().getBoolean("app_open_ad_enable", false)
    }
}
