/*
 * Builds a local diary backup and records it in a JSON list kept in DataStoreCore.
 * createBackupFile shows loading, then getBackupFile on the IO dispatcher reads all diaries, has
 * BackupFileHelper write a temp file and copies it into the public Downloads folder under a
 * timestamped name. On success the new entry is appended to the stored record list before the list
 * reloads, and each outcome logs a success or failure event.
 */
package app.backup2

import android.os.Environment
import app.backup.DiaryDbModel
import app.backup.BackupFileHelper
import app.datastore.DataStoreCore
import app.stats.EventTracker
import app.util.FileUtils
import json.JsonUtils
import app.util.SdCardUtils
import diary.model.BackupFileItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 创建本地日记备份文件任务，在 IO 线程生成日记备份文件后，复制到下载文件夹内。
 * 创建成功后记录备份信息，并调用 [BackupViewModel.loadBackupFiles] 更新日记备份信息列表。
 */
internal class CreateBackupFileJob(
  private val viewModel: BackupViewModel
) {

  /**
   * Loading is hidden on both branches, after the list reload on success.
   */
  suspend fun createBackupFile() {
    viewModel.showLoading()
    val backupFilePath = getBackupFile()
    val backupFile = File(backupFilePath)
    // An empty path means no diaries or no temp file, so the failure branch runs.
    if (!backupFilePath.isEmpty() && backupFile.exists()) {
      val backupFileItem =
        BackupFileItem(backupFile.name, backupFilePath, System.currentTimeMillis(), backupFile.length())
      //当前备份的文件记录
      val backupLog = JsonUtils.fromJson(
        DataStoreCore.getInstance().getString(viewModel.backupRecordKey, ""),
        JsonUtils.getListType(BackupFileItem::class.java)
      ) as ArrayList<BackupFileItem>? ?: arrayListOf()
      // Appends to the previously stored records, or to a fresh list when parsing yields null, so
      // earlier backups stay listed.
      backupLog.add(backupFileItem)
      DataStoreCore.getInstance().putString(viewModel.backupRecordKey, JsonUtils.toJson(backupLog))
      //更新备份列表
      viewModel.loadBackupFiles()
      EventTracker.getInstance().logSimpleEvent("backup_native_success")
      viewModel.hideLoading()
    } else {
      viewModel.hideLoading()
      EventTracker.getInstance().logSimpleEvent("backup_native_failed")
    }
  }

  /**
   * Yields an empty string when there are no diaries or the temp file was not produced.
   */
  private suspend fun getBackupFile(): String {
    return withContext(Dispatchers.IO) {
      var backupFilePath = ""
      val diaryList = viewModel.diaryRepository.getAllDiary()
      if (!diaryList.diaryList.isNullOrEmpty()) {
        val tempFilePath =
          backupDiary(diaryList)

        val tempFile = File(tempFilePath)
        if (tempFile.exists()) {
          // Names the file diary_backup_file_ plus a yyyyMMddHHmmss timestamp with a .dbf.dz
          // suffix.
          val formatter: DateFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH)
          val calendar = Calendar.getInstance()
          val date = Date(calendar.timeInMillis)
          val cardPath =
            "diary_backup_file_" + formatter.format(date) + ".dbf.dz"

          var sdCardPath = ""
          // When the card is unavailable the prefix stays empty, so the path becomes the bare name
          // under the root directory.
          if (SdCardUtils.isAvailable()) {
            val sdMu =
              Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            sdCardPath = sdMu?.absolutePath ?: ""
          }
          backupFilePath =
            "$sdCardPath/$cardPath"
          FileUtils.copyFile(FileUtils.getFileByPath(tempFilePath), FileUtils.getFileByPath(backupFilePath))

          // The temp file is deleted after the copy either way, so only the Downloads copy is
          // kept.
          File(tempFilePath).delete()
        }
      }
      backupFilePath
    }
  }

  /**
   * Kept separate so getBackupFile reads only as the copy and naming steps.
   */
  private fun backupDiary(diaryList: DiaryDbModel) = BackupFileHelper.backupDiary(diaryList)
}
