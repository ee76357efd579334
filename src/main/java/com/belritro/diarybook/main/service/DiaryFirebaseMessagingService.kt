/*
 * Handles Firebase Cloud Messaging events for the diary. New tokens go to ReminderTopicManager for
 * upload. A reminder push is logged with three on/off flags. If reminders are enabled and the
 * stored receive date does not match, the push becomes a scheduling broadcast to
 * NotificationHandleReceiver. Messages with any other action are ignored.
 */
package com.belritro.diarybook.main.service

import android.content.Intent
import android.os.Bundle
import androidx.activity.v_2
import app.evlezo.AppContext
import app.datastore.DataStoreCore
import json.JsonUtils
import app.font.ReminderTopicManager
import app.stats.EventTracker
import app.window.NotificationManagerHelper
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.belritro.diarybook.main.notification.NotificationHandleReceiver
import diary.model.PushReceiverInfo
import diary.push.DiaryPushModel
import job.JobModel

class DiaryFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Callback that ignores the upload result; one shared instance serves every token.
     */
    class NoOpBooleanCallback : (Boolean) -> Unit {
        companion object {
            val instance = NoOpBooleanCallback()
        }

        override fun invoke(p1: Boolean) {
        }
    }

    override fun onNewToken(token: String) {
        // An empty token is not uploaded.
        if (token.isNotEmpty()) {
            ReminderTopicManager.scheduleTokenUpload(
                token, false, NoOpBooleanCallback.instance
            )
        }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val dataMap = message.data
        val action = dataMap["action"]
        if (action == "action_push_reminder") {
            val pushReceiverInfo = JsonUtils.fromJson(
                PushReceiverInfo::class.java,
                DataStoreCore.getInstance().getString("push_receiver_info", "")
            )
            // If no info is stored or parsing gives null, pushReceiverDate becomes empty and the
            // comparison below sets todayIsReceived.
            val pushReceiverDate = pushReceiverInfo?.pushReceiverDate ?: ""
            // todayIsReceived is true only when the stored date exactly equals v_2.s(0); a
            // mismatch allows the reminder to be scheduled.
            val todayIsReceived = pushReceiverDate == v_2.s(0)
            val diaryPushModel = DiaryPushModel.DiaryPushModelProvider.load()
            val eventTracker = EventTracker.getInstance()
            // Each flag is sent as the string "1" or "0", and the event is logged whether or not a
            // reminder is then scheduled.
            val bundle = Bundle()
            bundle.putString("today_is_received", if (todayIsReceived) "1" else "0")
            bundle.putString("reminder_push_enable", if (diaryPushModel.enable) "1" else "0")
            bundle.putString(
                "notification_permission_enable",
                if (NotificationManagerHelper(AppContext.application).areNotificationsEnabled()) "1" else "0"
            )
            eventTracker.logEvent(bundle, "fcm_push_reminder_receive")
            if (diaryPushModel.enable && !todayIsReceived) {
                // Trigger time of today's reminder at the configured hour and minute
                val triggerAtMills = v_2.p(diaryPushModel.pushHour, diaryPushModel.pushMinute)
                val jobModel = JobModel(
                    256,
                    NotificationHandleReceiver::class.java.canonicalName!!,
                    triggerAtMills,
                    86400000L
                )
                // The explicit intent targets NotificationHandleReceiver with its schedule action,
                // marks the source as from_fcm and carries the JobModel as an extra, so JobModel
                // must be Parcelable or Serializable for putExtra to accept it.
                AppContext.application.sendBroadcast(
                    Intent(
                        AppContext.application, NotificationHandleReceiver::class.java
                    ).setAction(
                        "action_alarm_schedule_notification_receive"
                    ).putExtra("push_from",
                        "from_fcm"
                    ).putExtra("jobModel",
                        jobModel
                    )
                )
            }
        }
    }
}
