/*
 * Compiles to a static class named RestoreBackupJobs. The one suspend function shows loading,
 * reads the records off the main thread, then updates LiveData, saves the list and hides loading,
 * in that order.
 */
@file:JvmName("RestoreBackupJobs")

package backup

import json.JsonUtils
import com.belritro.diarybook.main.service.BackupService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the backup records from Google Drive through the bound backup service (on the IO
 * dispatcher), publishes them to [viewModel] and keeps a local copy. Without a Drive connection
 * the list is empty.
 */
suspend fun RestoreBackupJob(viewModel: RestoreViewModel, binder: BackupService.BackupBinder) {
    viewModel.showLoading()
    val records = withContext(Dispatchers.IO) {
        binder.serviceRef.get()?.backupManager?.driveHelper?.downloadRecords() ?: arrayListOf()
    }
    // LiveData.setValue must run on the main thread; after withContext the code is back on the
    // caller's dispatcher, so this must be launched from the main thread.
    viewModel.restoreFiles.value = records
    JsonUtils.saveList(records)
    viewModel.hideLoading()
}
