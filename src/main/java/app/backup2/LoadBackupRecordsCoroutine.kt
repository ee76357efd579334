/*
 * Loads the backup record list on an IO thread through the bound service's drive helper, publishes
 * it to the view model's LiveData and saves it with JsonUtils, between the view model's
 * showLoading and hideLoading calls.
 */
package app.backup2

import json.JsonUtils
import com.belritro.diarybook.main.service.BackupService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun requestRecordListData(
    viewModel: RestoreListViewModel,
    recordHolder: BackupService.BackupBinder
) {
    viewModel.showLoading()
    val backupRecordList = withContext(Dispatchers.IO) {
        val backupManager = recordHolder.serviceRef.get()?.backupManager
        val backupRecords =
            backupManager?.driveHelper?.downloadRecords() ?: arrayListOf()
        return@withContext backupRecords
    }
    viewModel.recordListLiveData.value = backupRecordList
    JsonUtils.saveList(backupRecordList)
    viewModel.hideLoading()
}
