/*
 * Reads the reminder settings each time sync is called and turns them into a single schedule or
 * cancel call on AlarmJobManager, keyed by REQUEST_CODE so a later sync acts on the same job.
 */
package reminder

import android.content.Context
import androidx.activity.v_2
import com.belritro.diarybook.main.notification.NotificationHandleReceiver
import com.belritro.zandroid.alarmschedule.alarm.AlarmJobManager
import diary.push.DiaryPushModel
import job.JobModel

/**
 * The daily diary reminder on the device's own alarm: while the reminder is on, a job repeating
 * every day at the saved hour and minute (request code 256, the reminder notification's code) is
 * kept with AlarmJobManager; when it fires, NotificationHandleReceiver posts the reminder. Turning
 * the reminder off cancels the job.
 */
object DailyReminderAlarm {
    const val REQUEST_CODE = 256
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms, one day, used as the repeat interval.
     */
    private const val DAY_MILLIS = 24L * 60 * 60 * 1000

    /** Arms or cancels the reminder alarm to match the stored reminder settings. */
    @JvmStatic
    fun sync(context: Context) {
        // The alarm belongs to the app, not to the screen that changed the setting.
        val app = context.applicationContext
        // Settings are loaded fresh on every call, so sync must run again after they change.
        val model = DiaryPushModel.DiaryPushModelProvider.load()
        if (model.enable) {
            AlarmJobManager.scheduleJob(
                app,
                JobModel(
                    REQUEST_CODE,
                    NotificationHandleReceiver::class.java.name,
                    v_2.p(model.pushHour, model.pushMinute),
                    DAY_MILLIS
                )
            )
        } else {
            // Cancelling uses the same code the job was scheduled with.
            AlarmJobManager.cancelJob(app, REQUEST_CODE)
        }
    }
}
