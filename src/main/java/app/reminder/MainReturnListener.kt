/*
 * When an ad closes, the main activity runs its pending actions.
 */
package app.reminder

import ad.AdManager
import com.belritro.diarybook.main.ui.main.MainActivity

class MainReturnListener(private val activity: MainActivity) : AdManager.CloseListener {
    override fun onClosed() {
        activity.handlePendingActions()
    }
}
