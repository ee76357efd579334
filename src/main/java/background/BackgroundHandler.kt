/*
 * Keeps a list of Runnables; onEnterBackground stamps the time and then runs them. Actions can be
 * added or removed from any thread.
 */
package background

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Told when the app goes to the background (its last visible activity stopped). It remembers when
 * that happened and runs the actions registered for it, in registration order.
 */
class BackgroundHandler {
    /**
     * Copy-on-write list: the loop in onEnterBackground walks a snapshot, so an action that adds
     * or removes actions does not disturb the pass already running.
     */
    private val actions = CopyOnWriteArrayList<Runnable>()

    /** When the app last went to the background, in epoch milliseconds; 0 before the first time. */
    @Volatile
    var lastBackgroundTime = 0L
        private set

    fun addAction(action: Runnable) {
        actions.add(action)
    }

    fun removeAction(action: Runnable) {
        actions.remove(action)
    }

    fun onEnterBackground() {
        lastBackgroundTime = System.currentTimeMillis()
        for (action in actions) {
            action.run()
        }
    }

    companion object {
        /** The shared handler; created by the first caller that needs it. */
        @JvmStatic
        var instance: BackgroundHandler? = null
    }
}
