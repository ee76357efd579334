/*
 * schedule builds a 15-minute periodic request and enqueues it under WORK_NAME, so WorkManager
 * tracks at most one such work.
 */
package scheduler

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.belritro.zandroid.alarmschedule.work.ScheduleWork
import java.util.concurrent.TimeUnit

/**
 * Keeps the stored alarm jobs armed: a periodic [ScheduleWork] (every 15 minutes, the shortest
 * period WorkManager allows) asks AlarmHandReceiver to fire overdue jobs and re-register the rest.
 * Scheduling again keeps the existing periodic work.
 */
object AlarmRescheduler {
    /**
     * Changing this name would enqueue a second periodic work beside the one already enqueued
     * under the old name.
     */
    private const val WORK_NAME = "alarm_schedule_keep_alive"

    @JvmStatic
    fun schedule(context: Context) {
        val request = PeriodicWorkRequest.Builder(ScheduleWork::class.java, 15, TimeUnit.MINUTES).build()
        // KEEP leaves work already enqueued under this name untouched, so calling this at every
        // start does not restart its period.
        WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, request)
    }
}
