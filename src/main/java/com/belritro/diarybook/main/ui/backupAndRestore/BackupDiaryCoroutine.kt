/*
 * Starts a Google Drive backup from GoogleDriverBackupActivity. It checks the Drive session, binds
 * the backup service when no binder is held yet, and refuses to start while the service is already
 * backing up or restoring. It then downloads the remote records on the IO dispatcher and hands
 * them to the service as a foreground task. Once the login check passes, every path hides the
 * loading indicator, and a successful start schedules the activity's progressUpdater on its
 * handler.
 */
package com.belritro.diarybook.main.ui.backupAndRestore

import android.os.Build
import com.belritro.diary.journal.R
import com.belritro.diarybook.main.service.BackupServiceHelper
import com.belritro.zandroid.projectcore.util.blankj.NotificationUtils
import com.belritro.zandroid.projectcore.util.blankj.ToastUtils
import je.Logger
import app.dispatch2.ActionRunner
import executor.TaskExecutor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import com.belritro.zandroid.projectcore.util.ProgressHelper as LoadingHelper
import app.stats.EventTracker

suspend fun GoogleDriverBackupActivity.backupDiary(){
    // Without a Drive service nothing runs. The confirm dialog appears only when the user is not
    // logged in, and the function returns in both cases before any loading is shown.
    if (driveService == null) {
        if(!mGoogleLoginManager.isLoggedIn){
            showConfirmDialog()
        }
        return
    }
    LoadingHelper.showLoading(
        this, false
    )
    // If the binder is still null after the wait, the busy checks below are skipped. The records
    // are still downloaded, and the run ends in the failure branch.
    if (backupServiceBinder == null) {
        backupServiceToken = BackupServiceHelper.bind(
            this,
            BackupConnectionHandler(this))
        // give the service time to bind
        delay(1000L)
    }
    if (backupServiceBinder != null && backupServiceBinder!!.isBackingUp) {
        ToastUtils.show(R.string.ak)
        LoadingHelper.hideLoading()
        return
    }
    if (backupServiceBinder != null && backupServiceBinder!!.isRestoring) {
        ToastUtils.show(R.string.p9)
        LoadingHelper.hideLoading()
        return
    }
    if (backupServiceBinder != null) {
        val backupHelper = backupManager!!
        backupServiceBinder!!.setBackupManager(backupHelper)
    }
    val recordModelList =withContext(Dispatchers.IO) {
        driveService!!.downloadRecords()
    }

    var result = false
    val binder = backupServiceBinder
    if (binder != null) {
        val service = binder.serviceRef.get()!!
        val started: Boolean
        // The backup starts only when the service has a backup manager and, from API 26 on,
        // notifications are enabled, because the work runs under a foreground progress
        // notification.
        if (service.backupManager != null && (Build.VERSION.SDK_INT < 26 || NotificationUtils.areNotificationsEnabled())) {
            service.backingUp = true
            service.startForeground(service.hashCode(), service.createProgressNotification(true))
            TaskExecutor.getInstance().execute(ActionRunner(14, service, recordModelList))
            started = true
        } else {
            Logger.getInstance()
                .log("BackupService backupDiary mBackupHelper = " + (service.backupManager == null))
            started = false
        }
        if (started) {
            result = true
        }
    }
    if (result) {
        EventTracker.getInstance()
            .logSimpleEvent("backup_drive_success")
        // Pending callbacks are removed first, so only one progressUpdater stays scheduled even
        // when backups are started repeatedly.
        handler.removeCallbacks(progressUpdater)
        handler.postDelayed(progressUpdater, 100)
    } else {
        Logger.getInstance()
            .recordException(
                RuntimeException(
                    "GoogleDriverBackupActivity backupDiary backup_drive_failed"
                )
            )
        EventTracker.getInstance()
            .logSimpleEvent("backup_drive_failed")
        ToastUtils.show(R.string.aq)
    }
    LoadingHelper.hideLoading()
}
