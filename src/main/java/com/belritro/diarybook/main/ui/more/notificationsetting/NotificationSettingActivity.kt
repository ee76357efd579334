/*
 * Shows and edits the daily diary reminder, made up of a pin switch, an on/off switch and a push
 * time, all backed by a shared DiaryPushModel. initViews snapshots the stored time and wires
 * listeners. onResume derives the switch states from the model and from the system notification
 * and exact-alarm permissions. onStop saves the model, syncs the alarm and logs the settings; if
 * the time changed, it removes the registration for the old time before saving again.
 * openNotificationSettings sends the user to system notification settings or requests the
 * notification permission.
 */
package com.belritro.diarybook.main.ui.more.notificationsetting

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.belritro.diary.journal.R
import com.belritro.diarybook.base.DiaryBaseActivity
import com.belritro.diarybook.main.databinding.DiaryReminderSettingsBinding
import com.belritro.zandroid.plugin.api.exceptionreport.ExceptionReport
import com.belritro.zandroid.projectcore.util.blankj.PermissionRequest
import app.backup2.SettingSwitchListener
import pin.PinSwitchListener
import push.DiaryPushModel
import app.font.ReminderTopicManager
import app.stats.EventTracker
import app.stats.RemoteConfigManager2
import app.observer.StateViewModel
import app.ui.listeners.SettingsClickListener
import reminder.DailyReminderAlarm

class NotificationSettingActivity : DiaryBaseActivity<DiaryReminderSettingsBinding, StateViewModel>() {
    var sourceFrom: String? = null
    /**
     * Obtained from getInstance in initViews, so onResume and onStop depend on initViews having
     * run first.
     */
    lateinit var mDiaryPushModel: DiaryPushModel
    /**
     * The time last registered. onStop compares it to decide whether to register again, and it
     * only advances after a successful removal.
     */
    var initHour = 0
    var initMinute = 0

    companion object {
        /** Marker value read by the switch listeners; carries no setting. */
        const val DEFAULT_VALUE = 0
    }

    /** Result of registering or removing the reminder time: true when it succeeded. */
    interface ReminderSubscribeCallback : (Boolean) -> Unit

    override fun isToolbarVisible(): Boolean {
        return true
    }

    override fun shouldUseStatusBarStyle(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.ai
    }

    override fun initViews(savedInstanceState: Bundle?) {
        sourceFrom = intent.getStringExtra("from")
        mDiaryPushModel = DiaryPushModel.getInstance()
        initHour = mDiaryPushModel.hour
        initMinute = mDiaryPushModel.minute
        //title
        toolbar.title = getString(R.string.ja)
        // is show pin switch
        if (RemoteConfigManager2.getInstance().getLong("is_test_hide_pin_notification") == 1L) {
            binding.diaryPushPinLayout.visibility = View.GONE
        }

        // pin switch
        if (binding.diaryPushPinLayout.visibility == View.VISIBLE) {
            binding.diaryOpenPinSwitch.setOnCheckedChangeListener(PinSwitchListener(this))
            // Opening from "notification" with the pin row visible shows only the pin switch. The
            // early return also leaves the reminder switch and time listeners unattached.
            if ("notification" == sourceFrom) {
                binding.writeDiaryReminderTitle.visibility = View.GONE
                binding.diaryPushOtherLayout.visibility = View.GONE
                return
            }
        }

        // diary reminder switch
        binding.diaryOpenStatusSwitch.setOnCheckedChangeListener(SettingSwitchListener(this, 1))

        // diary push time update
        binding.diaryPushTime.text = formatTime(mDiaryPushModel.hour, mDiaryPushModel.minute)

        // diary push time setting
        binding.diaryPushTime.setOnClickListener(SettingsClickListener(this, 11))
    }

    /**
     * Pads each part to two digits; for example (7, 5) gives "07:05" and (18, 30) gives "18:30".
     */
    fun formatTime(hour: Int, minute: Int): String {
        val hour1 = if (hour < 10) "0$hour" else "$hour"
        val min = if (minute < 10) "0$minute" else "$minute"
        return "$hour1:$min"
    }

    /**
     * Open notification related settings
     */
    fun openNotificationSettings(activity: NotificationSettingActivity, channelId: String?) {
        val api = Build.VERSION.SDK_INT
        // On Android 13 and later, with no channel given and when the system reports a rationale
        // should be shown, the permission is requested instead of opening settings.
        if (api >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13+ check POST_NOTIFICATIONS
            if (channelId.isNullOrEmpty() && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.POST_NOTIFICATIONS)) {
                PermissionRequest(Manifest.permission.POST_NOTIFICATIONS).request()
                return
            }
        }
        try {
            val intent = Intent()
            // From Android O, opens the app's notification page, narrowed to the channel when one
            // is given. The "app_package" and "app_uid" extras are added alongside, and older
            // versions fall back to the app details page.
            if (api >= Build.VERSION_CODES.O) {
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
                if (!channelId.isNullOrEmpty()) {
                    intent.putExtra(Settings.EXTRA_CHANNEL_ID, channelId)
                }
                // compat
                intent.putExtra("app_package", activity.packageName)
                intent.putExtra("app_uid", activity.applicationInfo.uid)
            } else {
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                intent.data = Uri.fromParts("package", activity.packageName, null)
            }
            activity.startActivity(intent)
        } catch (e: Exception) {
            ExceptionReport.reportException(e)
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from system settings refreshes both switches.
        if (binding.diaryPushPinLayout.visibility == View.VISIBLE) {
            binding.diaryOpenPinSwitch.isChecked = mDiaryPushModel.isOpenPin
        }
        val notificationEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled()
        val notificationManager = NotificationManagerCompat.from(this)
        val api = Build.VERSION.SDK_INT
        val channel: NotificationChannel? = if (api >= Build.VERSION_CODES.O) {
            notificationManager.getNotificationChannel("id_reminder_01")
        } else {
            null
        }
        // a blocked reminder channel counts as disabled
        val channelEnabled = !(api >= Build.VERSION_CODES.O && channel != null && channel.importance == NotificationManager.IMPORTANCE_NONE)
        val alarmManager = ContextCompat.getSystemService(this, AlarmManager::class.java)
        // From Android S, exact alarms need the user's grant, and a null AlarmManager counts as
        // not granted; below S this is always true.
        val alarmEnabled = if (api >= Build.VERSION_CODES.S) alarmManager?.canScheduleExactAlarms() ?: false else true
        // The switch is on only when all four conditions hold; for example, the model set to open
        // with app notifications turned off shows it off.
        binding.diaryOpenStatusSwitch.setChecked(
            mDiaryPushModel.isOpen && notificationEnabled && channelEnabled && alarmEnabled
        )
        // The time row follows the switch state that was just set.
        binding.diaryPushTimeLayout.visibility = if (binding.diaryOpenStatusSwitch.isChecked) View.VISIBLE else View.GONE
    }

    override fun onStop() {
        super.onStop()

        // monitor open/close
        val bundle = Bundle()
        // Logged values are the time as HH:MM and both flags as 1 or 0.
        bundle.putString("time", formatTime(mDiaryPushModel.hour, mDiaryPushModel.minute))
        bundle.putInt("isOpen", if (mDiaryPushModel.isOpen) 1 else 0)
        bundle.putInt("isOpenPin", if (mDiaryPushModel.isOpenPin) 1 else 0)
        EventTracker.getInstance().logEvent(bundle, "reminder_set_time")

        // The model is saved and the alarm synced on every stop, before the unchanged-time check,
        // so these run even when nothing changed.
        mDiaryPushModel.apply()
        DailyReminderAlarm.sync(this)
        if (initHour == mDiaryPushModel.hour && initMinute == mDiaryPushModel.minute) {
            return
        }
        // The old time is captured here so the removal targets the time that was registered at
        // the last stop, not the newly chosen one.
        val hour = initHour
        val minute = initMinute
        val newHour = mDiaryPushModel.hour
        val newMinute = mDiaryPushModel.minute
        // drop the reminder registered for the previous time, then register again
        ReminderTopicManager.removeReminderTime(hour, minute) { success ->
            if (success) {
                initHour = newHour
                initMinute = newMinute
                ReminderTopicManager.saveReminder(ReminderTopicManager.getToken(), true) { }
            }
        }
    }

}
