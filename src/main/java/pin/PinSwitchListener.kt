/*
 * The listener compares the switch with the model the activity holds and returns early when they
 * already agree, so setting the switch to its current value stores nothing. Otherwise the new
 * value is saved first, then the pinned notification service is started through its helper or
 * stopped directly.
 */
package pin

import android.content.Intent
import android.widget.CompoundButton
import com.belritro.diarybook.main.service.KeepAliveService
import com.belritro.diarybook.main.ui.more.notificationsetting.NotificationSettingActivity

/**
 * The pinned-notification switch of the reminder settings: the choice is stored right away, and
 * the pinned notification service is started (when allowed) or stopped to match.
 */
class PinSwitchListener(private val activity: NotificationSettingActivity) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        val model = activity.mDiaryPushModel
        if (model.isOpenPin == isChecked) return
        model.isOpenPin = isChecked
        // Saved before the service is touched, so the service sees the new choice when it starts.
        model.apply()
        if (isChecked) {
            KeepAliveService.KeepAliveHelper.startKeepAliveIfAllowed()
        } else {
            activity.stopService(Intent(activity, KeepAliveService::class.java))
        }
    }
}
