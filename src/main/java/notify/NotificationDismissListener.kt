/*
 * After the picker closes, re-reads hour and minute from the activity's model and writes them to
 * the time row, so the row matches whatever the picker left there.
 */
package notify

import android.content.DialogInterface
import com.belritro.diarybook.main.ui.more.notificationsetting.NotificationSettingActivity

/**
 * Runs when the reminder time picker closes, however it closes: the settings screen's time row
 * shows the time the model now holds.
 */
class NotificationDismissListener(private val activity: NotificationSettingActivity) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        // The dialog can close while the screen is going away; the binding is left untouched then.
        if (activity.isFinishing || activity.isDestroyed) return
        val model = activity.mDiaryPushModel
        activity.binding.diaryPushTime.text = activity.formatTime(model.hour, model.minute)
    }
}
