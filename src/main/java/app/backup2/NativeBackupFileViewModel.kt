/*
 * Builds the list of backup files offered for native restore. On an IO thread it scans the public
 * Downloads folder for backup files and appends entries cached as JSON in DataStoreCore under the
 * backup_files key. Back on the main thread the combined list is deduplicated by file name, sorted
 * with DescendingDateComparator and posted to backupFilesLiveData, with the loading state shown
 * for the whole run.
 */
package app.backup2

import android.app.Application
import android.os.Environment
import androidx.activity.v_2
import androidx.lifecycle.MutableLiveData
import app.datastore.DataStoreCore
import app.display.DefaultFileFilter
import app.util.FileUtils
import json.JsonUtils
import app.util.SdCardUtils
import app.backup.BackupFileHelper
import app.observer.StateViewModel
import diary.model.BackupFileItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class NativeBackupFileViewModel(application: Application) : StateViewModel(application) {
    val backupHelper = BackupFileHelper
    val backupDirName = "backup_files"
    val backupFilesLiveData = MutableLiveData<ArrayList<BackupFileItem>>()

    fun requestBackupFile() {
        // Each call launches its own coroutine on the main dispatcher, so the LiveData assignment
        // after withContext runs on the main thread.
        MainScope().launch {
            showLoading()
            val existBackupFileList = withContext(Dispatchers.IO) {
                // 外部存储可用时取公共下载目录，否则为空路径
                val backupDirPath =
                    if (SdCardUtils.isSdCardEnabled()) {
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)?.absolutePath ?: ""
                    } else {
                        ""
                    }
                val dir = File(backupDirPath)
                val backupFileList = ArrayList<BackupFileItem>()
                FileUtils.listFiles(dir, DefaultFileFilter(), false)
                    .filter { it.name.endsWith(".dbf" + ".dz") }
                    .forEach {
                        backupFileList.add(
                            BackupFileItem(
                                backupFileName = it.name,
                                backupFilePath = it.path,
                                createAt = it.lastModified(),
                                fileLength = it.length()
                            )
                        )
                    }

                //遍历 dataStore
                val backupFilesCache: ArrayList<BackupFileItem>? = JsonUtils.fromJson(
                    DataStoreCore.getInstance().getString(backupDirName, ""),
                    JsonUtils.listType(BackupFileItem::class.java)
                )
                // Scanned files are added first and cached ones after, and a null result from
                // fromJson adds nothing.
                backupFileList.addAll(backupFilesCache ?: arrayListOf())
                return@withContext backupFileList
            }
            // distinctBy keeps the first item per name, so if both a scanned and a cached entry
            // are named "x.dbf.dz", only the scanned one with its current length and time stays.
            val uniqueBackupFiles =
                existBackupFileList.distinctBy { it.backupFileName }
                    .sortedWith(DescendingDateComparator()).toCollection(arrayListOf())
            backupFilesLiveData.value = uniqueBackupFiles
            hideLoading()
        }
    }

    /**
     * Compares two items by createAt and hands v_2.e the second item's time before the first's.
     */
    private class DescendingDateComparator : kotlin.Comparator<BackupFileItem> {
        override fun compare(o1: BackupFileItem, o2: BackupFileItem): Int {
            return v_2.e(o2.createAt, o1.createAt)
        }
    }
}
