/*
 * Broadcast receiver that acts on two actions. The alarm action shows a notification through a
 * lazily created NotificationScheduler, unless the stored record shows one within the last six
 * hours on the same date. It then saves a new record under push_receiver_info. The close action
 * cancels the notification whose id the intent carries. The full-screen action and any other
 * action do nothing.
 */
package com.belritro.diarybook.main.notification

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.activity.v_2
import app.datastore.DataStoreCore
import extras.IntentExtras
import job.JobModel
import json.JsonUtils
import diary.model.PushReceiverInfo
import app.notification.NotificationScheduler

class NotificationHandleReceiver : BroadcastReceiver() {

    /**
     * Stays null until the first alarm broadcast that passes the six-hour check, and is then
     * reused by this instance.
     */
    @JvmField
    var scheduler: NotificationScheduler? = null

    override fun onReceive(context: Context, intent: Intent?) {
        val action = intent?.action ?: ""
        "NotificationHandleReceiver onReceive action = $action"
        if ((intent?.action ?: "") == "action_alarm_schedule_notification_receive") {

            val scheduleFrom = intent?.getStringExtra("push_from") ?: "from_native"

            // When no record is parsed, oldDateLong falls back to 0. The elapsed time is then
            // huge, so the skip test below fails and the notification is shown.
            val pushInfo = JsonUtils.fromJson(
                PushReceiverInfo::class.java,
                DataStoreCore.getInstance().getString("push_receiver_info", "")
            )
            val oldDate = pushInfo?.pushReceiverDate ?: ""
            val oldDateLong = pushInfo?.pushReceiverTime ?: 0L
            // Skips only when both hold: the stored date equals v_2.dateAfterDays(0), and fewer
            // than 6 * 60 * 60 * 1000 = 21,600,000 ms have passed. For example, a record at 08:00
            // blocks a 13:00 broadcast but not one at 15:00.
            if (v_2.dateAfterDays(0) == oldDate && (System.currentTimeMillis() - oldDateLong < 6 * 60 * 60 * 1000)) {
                //The current scheduling has been completed within 6 hours, ignore
                return
            }


            if (scheduler == null) {
                scheduler = NotificationScheduler()
            }

            // Without a jobModel extra, the receiver returns without showing anything and leaves
            // the stored record unchanged.
            val jobModel =
                IntentExtras.getExtra(intent!!, "jobModel", JobModel::class.java) ?: return

            scheduler?.show(
                context,
                requestCode = jobModel.jobId,
                from = scheduleFrom
            )
            // This is written only after show returns. It stores the date string, the current time
            // and the job's time, which the check above reads on the next alarm.
            DataStoreCore.getInstance()
                .putString(
                    "push_receiver_info",
                    JsonUtils.toJson(PushReceiverInfo(v_2.dateAfterDays(0), System.currentTimeMillis(), jobModel.time))
                )
        } else if (!((intent?.action
                ?: "") == "action_full_screen_notification_receive")
        ) {
            if ((intent?.action ?: "") == "action_close_notification_receive") {
                val notificationManager = context
                    .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // A missing notification_id extra falls back to 0, so id 0 is cancelled.
                notificationManager.cancel(intent?.getIntExtra("notification_id", 0) ?: 0)
            }

        }

    }
}
