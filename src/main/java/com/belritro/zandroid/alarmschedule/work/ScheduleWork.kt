/*
 * Runs under WorkManager and sends an explicit keep-alive broadcast to AlarmHandReceiver, whose
 * fallback branch fires overdue jobs and re-registers the rest.
 */
package com.belritro.zandroid.alarmschedule.work

import android.content.Context
import android.content.Intent
import androidx.annotation.Keep
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.belritro.zandroid.alarmschedule.alarm.AlarmHandReceiver

@Keep
class ScheduleWork(var appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {
    @Keep
    override fun doWork(): Result {
        appContext.sendBroadcast(
            Intent("action_alarm_schedule_alive_receive")
                .setClass(
                    appContext,
                    AlarmHandReceiver::class.java
                )
        )
        // Reports success as soon as the broadcast is sent, without waiting for the receiver to
        // handle it.
        return Result.success()
    }
}
