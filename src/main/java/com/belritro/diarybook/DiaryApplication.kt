/*
 * Application start-up. onCreate publishes the application through AppContext before the base
 * onCreate runs. It then stores the install time once and attaches activity, process and alarm
 * listeners that live as long as the process.
 */
package com.belritro.diarybook

import androidx.lifecycle.ProcessLifecycleOwner
import app.datastore.DataStoreCore
import app.font.AliveAlarmReceiver
import app.evlezo.AppContext
import app.lifecycle.ActivityLifecycleTracker
import app.lifecycle.AppLifecycleObserver
import com.belritro.zandroid.alarmschedule.alarm.AlarmJobManager

/**
 * The application. Hilt_DiaryApplication runs the component injection; this class then makes the
 * application reachable through AppContext, records the install time on the first run, and
 * registers the activity tracker (foreground/background times, lock screen on return) and the
 * process lifecycle observer (startup work, session restart after a long absence).
 */
class DiaryApplication : Hilt_DiaryApplication() {

    override fun onCreate() {
        // Everything below, and every screen, reaches the application through AppContext, so it
        // is set before anything else runs.
        AppContext.init(this)
        super.onCreate()
        recordInstallTime()
        // Registered before any activity starts, so the tracker sees every activity.
        registerActivityLifecycleCallbacks(ActivityLifecycleTracker())
        // The process lifecycle moves only when androidx.startup's InitializationProvider has
        // initialised it from the manifest; without it the observer is registered but idle.
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver())
        // The keep-alive alarm's local notifications (backup reminder, recall) follow every alarm
        // broadcast that AlarmHandReceiver handles.
        AlarmJobManager.holder.getInstance().alarmListener = AliveAlarmReceiver()
    }

    /**
     * Stores the time of the first run under "user_install_time"; later runs keep it.
     */
    private fun recordInstallTime() {
        val store = DataStoreCore.getInstance()
        // A missing value reads as 0, so the current time is written only on a first run or when
        // the stored value is 0 or below.
        if (store.getLong("user_install_time", 0L) <= 0L) {
            store.putLong("user_install_time", System.currentTimeMillis())
        }
    }
}
