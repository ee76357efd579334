package unlock

import com.belritro.diarybook.main.ui.more.pin.PinLockActivity

/**
 * What runs once the app is unlocked (or right away when no lock is shown); null when nothing
 * needs to run.
 */
typealias PostUnlockCallback = PinLockActivity.LockLauncher.UnlockCallback?
