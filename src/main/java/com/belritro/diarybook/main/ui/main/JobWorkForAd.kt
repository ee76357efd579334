/*
 * Background job that, when an app context exists, sends an explicit broadcast with the
 * alarm-alive action to AlarmHandReceiver.
 */
package com.belritro.diarybook.main.ui.main

import android.content.Intent
import androidx.annotation.Keep
import app.evlezo.AppContext
import com.belritro.zandroid.alarmschedule.alarm.AlarmHandReceiver
import task.work.JobWorkBase

@Keep
class JobWorkForAd : JobWorkBase() {
    override fun doWork() {
        // Without a context the job returns without doing anything.
        val context = AppContext.context ?: return
        context.sendBroadcast(
            Intent("action_alarm_schedule_alive_receive")
                .setClass(AppContext.context, AlarmHandReceiver::class.java)
        )
    }

}
