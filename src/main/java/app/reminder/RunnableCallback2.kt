/*
 * Runs the given callback when an ad closes, and ignores a null callback.
 */
package app.reminder

import ad.AdManager
import app.dispatch2.Callback

class RunnableCallback2(private val action: Callback?) : AdManager.CloseListener {
    override fun onClosed() {
        action?.run()
    }
}
