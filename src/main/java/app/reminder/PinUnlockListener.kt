/*
 * When the PIN lock reports an unlock, the main activity runs any actions it has pending.
 */
package app.reminder

import com.belritro.diarybook.main.ui.main.MainActivity
import com.belritro.diarybook.main.ui.more.pin.PinLockActivity

class PinUnlockListener(private val activity: MainActivity) : PinLockActivity.LockLauncher.UnlockCallback {
    override fun onUnlock() {
        activity.handlePendingActions()
    }
}
