/*
 * Restores diaries from Google Drive. It shows a loading indicator, downloads the backup records
 * off the main thread, and then takes one of three outcomes: an empty download, a restore accepted
 * by the bound backup service, or a failure. Each outcome is reported through a toast or an
 * analytics event, and the loading indicator is hidden after whichever branch ran.
 */
package com.belritro.diarybook.main.ui.backupAndRestore

import je.Logger
import app.stats.EventTracker
import com.belritro.diary.journal.R
import com.belritro.zandroid.projectcore.util.ProgressHelper
import com.belritro.zandroid.projectcore.util.blankj.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Google Drive 恢复操作，下载备份记录并进行还原
internal suspend fun GoogleDriverBackupActivity.driveRestoreDiary() {
    // 显示加载进度条
    ProgressHelper.setLoading(this, false)
    // 在 IO 调度器上从 Google Drive 下载备份记录
    val recordModelList = withContext(Dispatchers.IO) {
        driveService!!.downloadRecords()
    }
    // A null backupServiceBinder also ends in the failure branch, because the safe call yields
    // null rather than true.
    if (recordModelList.isEmpty()) {
        // 提示用户没有找到备份记录
        ToastUtils.b(R.string.kk)
        // 记录恢复失败事件
        EventTracker.getInstance().logSimpleEvent("restore_drive_failed_empty_record")
    } else if (backupServiceBinder?.restoreDiaries(recordModelList) == true) {
        // 记录恢复成功事件
        EventTracker.getInstance().logSimpleEvent("restore_drive_success")
        // Removing any pending updater first keeps only one progress poll scheduled, so repeated
        // restores do not stack callbacks.
        handler.removeCallbacks(progressUpdater)
        // 启动进度更新
        handler.postDelayed(progressUpdater, 100)
    } else {
        // 提示用户还原失败
        ToastUtils.b(R.string.p6)
        // 记录异常日志
        Logger.getInstance()
            .recordException(RuntimeException("GoogleDriverBackupActivity restoreDiary failed"))
        EventTracker.getInstance().logSimpleEvent("restore_drive_failed")
    }
    // 隐藏加载进度条
    ProgressHelper.hideLoading()
}
