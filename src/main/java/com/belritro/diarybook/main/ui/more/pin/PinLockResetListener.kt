package com.belritro.diarybook.main.ui.more.pin

import ad.AdManager

class PinLockResetListener : AdManager.CloseListener {
    // Notifies the waiting unlock callback once, then drops it.
    override fun onClosed() {
        // Cleared after the call so a second close event cannot unlock twice.
        PinLockActivity.pendingCallback?.onUnlock()
        PinLockActivity.pendingCallback = null
    }
}
