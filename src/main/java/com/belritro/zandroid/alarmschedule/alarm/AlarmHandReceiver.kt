package com.belritro.zandroid.alarmschedule.alarm

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent

class AlarmHandReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || intent == null) {
            return
        }
        // Taken before the action dispatch so the listener below runs for every action, including
        // ones that only reschedule.
        val manager = AlarmJobManager.holder.getInstance();
        when {
            "action_alarm_schedule_push_receive" == intent.action -> {
                val requestCode =
                    intent.getIntExtra("request_code", 0)
                // Zero is the extra's default, so a missing request code is dropped rather than
                // matched against a stored job.
                if (requestCode != 0) {
                    val job = AlarmJobManager.getJobByCode(requestCode)
                    if (job != null) {
                        context.sendBroadcast(
                            Intent("action_alarm_schedule_notification_receive").setComponent(
                                ComponentName(
                                    context.packageName, job.receiverClass
                                )
                            ).putExtra("jobModel", job)
                        )
                        // Repeating jobs advance by one interval here; scheduleJob then keeps
                        // adding intervals until the time is no longer in the past. A one-shot job
                        // has fired and is dropped, so no later broadcast fires it again.
                        if (job.interval > 0) {
                            job.triggerTime += job.interval
                            AlarmJobManager.scheduleJob(context, job)
                        } else AlarmJobManager.cancelJob(context, requestCode)
                    }
                }
            }
            // Alarms registered with AlarmManager do not survive a reboot, so every stored job is
            // registered again.
            Intent.ACTION_BOOT_COMPLETED == intent.action -> {
                for (job in AlarmJobManager.allJobs) {
                    AlarmJobManager.scheduleJob(context, job)
                }
            }
            else -> {
                // Any other action, such as the keep-alive broadcast from ScheduleWork, fires jobs
                // whose time has already passed and re-registers the other valid jobs.
                for (job in AlarmJobManager.allJobs) {
                    if (job.triggerTime > 0 && job.requestCode > 0) {
                        if (System.currentTimeMillis() > job.triggerTime) {
                            // Reloaded from storage so the broadcast carries the default
                            // receiverClass that getJobByCode fills in.
                            val j = AlarmJobManager.getJobByCode(
                                job.requestCode
                            ) ?: continue
                            context.sendBroadcast(
                                Intent("action_alarm_schedule_notification_receive").setComponent(
                                    ComponentName(
                                        context.packageName, j.receiverClass
                                    )
                                ).putExtra("jobModel", j)
                            )
                            // A one-shot job fires once and is dropped rather than re-registered
                            // in the past.
                            if (job.interval <= 0) {
                                AlarmJobManager.cancelJob(context, job.requestCode)
                                continue
                            }
                        }
                        // For a repeating job scheduleJob moves a past trigger time forward.
                        AlarmJobManager.scheduleJob(context, job)
                    }
                }
            }
        }
        manager.alarmListener?.start(context, intent)
    }

}
