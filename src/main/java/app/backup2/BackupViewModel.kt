/*
 * loadBackupFiles runs on viewModelScope. It shows the loading state, then gathers the disk files
 * and the stored record on the IO dispatcher. Back on the main thread, it publishes the merged
 * list to backupFiles and hides the loading state.
 */
package app.backup2

import android.app.Application
import android.os.Environment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.backup.DiaryDbModel
import app.datastore.DataStoreCore
import app.display.DefaultFileFilter
import app.observer.StateViewModel
import app.util.FileUtils
import app.util.SdCardUtils
import diary.model.BackupFileItem
import json.JsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * State of the local backup screen: the backup files found on the device, newest first, and where
 * the record of backups made here is kept.
 */
class BackupViewModel(application: Application) : StateViewModel(application) {
    /** Data store key of the JSON list of backups made on this device. */
    val backupRecordKey = "backup_files"

    /** Reads the diaries to back up. */
    val diaryRepository = DiaryDbModel

    /**
     * Set by loadBackupFiles on the main thread; observers get the whole merged list each time.
     */
    val backupFiles = MutableLiveData<List<BackupFileItem>>()

    /**
     * Lists the ".dbf.dz" files in the public Downloads folder plus the recorded backups, one entry
     * per file name (a file on disk wins over a record), newest first.
     */
    fun loadBackupFiles() {
        viewModelScope.launch {
            showLoading()
            val files = withContext(Dispatchers.IO) {
                val found = ArrayList<BackupFileItem>()
                // When external storage is not available, only recorded backups are listed.
                if (SdCardUtils.isSdCardEnabled()) {
                    val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                    FileUtils.listFiles(dir, DefaultFileFilter(), false)
                        .filter { it.name.endsWith(".dbf.dz") }
                        .forEach { found.add(BackupFileItem(it.name, it.path, it.lastModified(), it.length())) }
                }
                // A null result is treated as an empty record.
                val recorded: ArrayList<BackupFileItem>? = JsonUtils.fromJson(
                    DataStoreCore.getInstance().getString(backupRecordKey, ""),
                    JsonUtils.listType(BackupFileItem::class.java)
                )
                found.addAll(recorded ?: arrayListOf())
                // distinctBy keeps the first entry for each name, and disk files were added first,
                // so a.dbf.dz on disk and in the record yields only the disk entry;
                // sortedByDescending then orders by createAt.
                found.distinctBy { it.backupFileName }.sortedByDescending { it.createAt }
            }
            backupFiles.value = files
            hideLoading()
        }
    }
}
