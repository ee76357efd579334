/*
 * Runs the one-time ad SDK startup as a Runnable.
 */
package app.lifecycle

import androidx.activity.v_2
import app.ads.AdInitializer
import app.evlezo.AppContext

/**
 * The process start work that AppLifecycleObserver runs on the task executor: the ad SDK is
 * started off the main thread (its initialisation is slow), unless the user has removed ads.
 */
class StartupTask : Runnable {
    override fun run() {
        // The ad SDK is started only when v_2.v() returns false.
        if (!v_2.v()) {
            AdInitializer.getInstance().initialize(AppContext.context)
        }
    }
}
