/*
 * Stores alarm jobs as a JSON list in app preferences under "all_job_list" and registers each one
 * with AlarmManager as an exact wake-up alarm aimed at AlarmHandReceiver, keyed by the job's
 * request code. Every read parses the stored JSON again, so a change to a returned JobModel is
 * kept only once scheduleJob writes it back. scheduleJob replaces the stored entry that has the
 * same request code, and cancelJob cancels the matching alarm and removes the entry. The singleton
 * only carries alarmListener.
 */
package com.belritro.zandroid.alarmschedule.alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.intent2.IntentStarter
import job.JobModel
import scheduler.AlarmRescheduler
import util.AppPreferences
import json.JsonUtils

class AlarmJobManager {

    object AlarmJobManagerHolder {
        @Synchronized
        fun getInstance(): AlarmJobManager {
            if (instance == null) instance = AlarmJobManager()
            return instance!!
        }
    }

    companion object {
        val holder =
            AlarmJobManagerHolder
        private var instance: AlarmJobManager? = null

        /**
         * Parses the stored JSON on every access and returns a new list, or an empty list when
         * parsing gives null, so callers can iterate without a null check.
         */
        @JvmStatic
        val allJobs: ArrayList<JobModel>
            get() {
                val jobList: ArrayList<JobModel>? =
                    JsonUtils.fromJson(
                        AppPreferences.getInstance().getString("all_job_list"),
                        JsonUtils.listType(JobModel::class.java)
                    ) as ArrayList<JobModel>?
                return jobList
                    ?: ArrayList()
            }

        /**
         * Returns the first stored job with this request code, or null when the list is null,
         * empty or has no match. A match with a null or empty receiverClass gets a fixed default
         * receiver class name, but only on the returned object, not in storage.
         */
        @JvmStatic
        fun getJobByCode(requestCode: Int): JobModel? {
            var job: JobModel? = null
            val jobList =
                JsonUtils.fromJson(
                    AppPreferences.getInstance().getString("all_job_list"),
                    JsonUtils.listType(JobModel::class.java)
                ) as ArrayList<JobModel>?
            if (jobList == null || jobList.isEmpty()) return null
            for (model in jobList) {
                if (requestCode == model.requestCode) {
                    job = model
                    if (job.receiverClass.isNullOrEmpty()) {
                        job.receiverClass =
                            "com.belritro.diarybook.main.notification.NotificationHandleReceiver"
                    }
                    break
                }
            }
            return job
        }

        @JvmStatic
        fun scheduleJob(context: Context, job: JobModel) {
            val requestCode = job.requestCode
            // A job whose request code or trigger time is zero or below is neither registered nor
            // saved.
            if (requestCode <= 0 || job.triggerTime <= 0) return
            // A repeating job moves forward by whole intervals until it is no longer in the past.
            // For example, trigger 1000, interval 600 and now 2500 give 1600, 2200 and then 2800.
            // A one-shot job keeps its time.
            if (job.interval > 0) {
                while (job.triggerTime < System.currentTimeMillis()) {
                    job.triggerTime += job.interval
                }
            }
            try {
                val alarmManager =
                    context.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
                val intent = Intent(
                    context,
                    AlarmHandReceiver::class.java
                )
        intent.action =
                    "action_alarm_schedule_push_receive"
                intent.putExtra("request_code", requestCode)
                // The request code keeps each job's PendingIntent separate. Rescheduling the same
                // code reuses that PendingIntent, so the new alarm replaces the earlier one.
                val pendingIntent = PendingIntent.getBroadcast(
                    context,
                    requestCode,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
                alarmManager!!.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    job.triggerTime,
                    pendingIntent
                )
            } catch (ignore: Exception) {
                ignore.printStackTrace()
            }
            //重新保存
            val allJobList = (JsonUtils.fromJson(
                AppPreferences.getInstance().getString("all_job_list"),
                JsonUtils.listType(JobModel::class.java)
            ) as ArrayList<JobModel>?) ?: ArrayList<JobModel>()
            // Removes at most one earlier entry with the same code and appends the job. The loop
            // breaks right after the removal, so iteration does not continue over the changed
            // list.
            for (model in allJobList) {
                if (model.requestCode == job.requestCode) {
                    allJobList.remove(model)
                    break
                }
            }
            allJobList.add(job)
            val json = JsonUtils.toJson(allJobList)
            AppPreferences.getInstance().preferences.edit()
                .putString("all_job_list", json).apply()
            try {
                // A failure here is printed and does not undo the save above.
                AlarmRescheduler.schedule(context)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            val logJson =
                JsonUtils.toJson(job)
        }

        /** Cancels the alarm of the job with this request code and drops the job from the stored list. */
        @JvmStatic
        fun cancelJob(context: Context, requestCode: Int) {
            // The action, component and request code must match scheduleJob's so that
            // FLAG_NO_CREATE finds the existing PendingIntent. When it finds none, only the stored
            // list is updated.
            val intent = Intent(context, AlarmHandReceiver::class.java)
            intent.action = "action_alarm_schedule_push_receive"
            intent.putExtra("request_code", requestCode)
            val pendingIntent = PendingIntent.getBroadcast(
                context,
                requestCode,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_NO_CREATE
            )
            if (pendingIntent != null) {
                (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager?)?.cancel(pendingIntent)
                pendingIntent.cancel()
            }
            val allJobList = allJobs
            // Removes every entry with this code, and writes the list only if something was
            // removed.
            if (allJobList.removeAll { it.requestCode == requestCode }) {
                AppPreferences.getInstance().preferences.edit()
                    .putString("all_job_list", JsonUtils.toJson(allJobList)).apply()
            }
        }
    }
    /**
     * AlarmHandReceiver calls this at the end of each onReceive, whatever the action.
     */
    var alarmListener: IntentStarter? = null
}
