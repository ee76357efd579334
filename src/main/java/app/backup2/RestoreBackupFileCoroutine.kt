/*
 * Restores diary data from a chosen file on an IO thread through BackupFileHelper.restoreDiary.
 * Then, back in the caller's context, it shows a success or failure toast and logs a matching
 * event, between the loading calls.
 */
package app.backup2

import app.backup.BackupFileHelper
import app.observer.StateViewModel
import app.stats.EventTracker
import com.belritro.diary.journal.R
import com.belritro.zandroid.projectcore.util.blankj.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * 恢复数据
 */
suspend fun restoreBackupFile(viewModel: StateViewModel, backupFile: File) {
    viewModel.showLoading()
    val isSuccess = withContext(Dispatchers.IO) {
        BackupFileHelper.restoreDiary(backupFile, false)
    }
    // The result picks both outputs: true gives R.string.p8 and "restore_native_success", false
    // gives R.string.p6 and "restore_native_failed".
    if (isSuccess) {
        ToastUtils.b(R.string.p8)
        EventTracker.getInstance().logSimpleEvent("restore_native_success")
    } else {
        ToastUtils.b(R.string.p6)
        EventTracker.getInstance().logSimpleEvent("restore_native_failed")
    }
    viewModel.hideLoading()
}
