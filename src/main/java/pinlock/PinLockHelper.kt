/*
 * PinLockHelper holds no state; proceed only forwards to the activity's clearInput, so each PIN
 * screen decides what clearing does.
 */
package pinlock

import com.belritro.diarybook.main.ui.more.pin.BasePinActivity

/** Steps of the PIN screens that several of them share. */
object PinLockHelper {
    /** Moves on after a rejected PIN: the typed digits are cleared so the PIN can be entered again. */
    @JvmStatic
    fun proceed(activity: BasePinActivity) {
        activity.clearInput()
    }
}
