/*
 * Copies the content behind a picked backup Uri into a timestamped zip in the app's cache, then
 * asks the user whether to restore from it. handBackupFileUri shows a blocking loading dialog,
 * runs the copy on the IO dispatcher, dismisses the dialog and only then builds the confirmation
 * dialog. The restore listener receives the copied file and the dialog, and the cancel side uses a
 * DismissClickListener.
 */
package app.backup2

import android.net.Uri
import app.evlezo.AppContext
import app.util.FileIo
import app.widget.LoadingDialogHelper
import com.belritro.diary.journal.R
import com.belritro.diarybook.main.ui.backupAndRestore.NativeBackupFileActivity
import com.belritro.zandroid.dialog.common.CommonTitleMessageDialog
import com.belritro.zandroid.plugin.api.exceptionreport.ExceptionReport
import java.io.File
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 处理备份文件 Uri，复制到临时文件后显示确认弹框。
 */
internal class BackupFileUriHandler(
  private val activity: NativeBackupFileActivity,
  private val uri: Uri
) {

  /**
   * The loading dialog is dismissed before the confirmation is shown, so the two never overlap.
   */
  suspend fun handBackupFileUri() {

    val file: File?
    LoadingDialogHelper.show(activity, false)
    file = getFileByUri(uri)
    LoadingDialogHelper.dismiss()
    showNativeRestoreConfirmDialog(file)
  }

  /**
   * Returns null only when the stream cannot be opened, and reports that error; otherwise it
   * returns the target file after writing.
   */
  suspend fun getFileByUri(uri: Uri): File? = withContext(Dispatchers.IO) {
    val inputStream: InputStream?
    try {
      inputStream = activity.contentResolver.openInputStream(uri)
    } catch (e: Exception) {
      ExceptionReport.reportException(e)
      e.printStackTrace()
      return@withContext null
    }

    val filePath = StringBuilder()

    // Falls back to internal cache when external cache is unavailable.
    var cacheDir = AppContext.context.externalCacheDir
    if (cacheDir == null) {
      cacheDir = AppContext.context.cacheDir
    }
    val tempDirPath = cacheDir!!.path + File.separator + "temp"
    val tempDirFile = File(tempDirPath)
    if (!tempDirFile.exists()) {
      tempDirFile.mkdirs()
    }


    // The millisecond timestamp gives each copy a distinct name, e.g. temp/1700000000000.zip.
    filePath.append(tempDirPath).append(File.separator).append(System.currentTimeMillis()).append(".zip")

    val file = File(filePath.toString())

    FileIo.writeFile(file, inputStream)
    return@withContext file
  }

  private fun showNativeRestoreConfirmDialog(file: File?) {
    // Covers both a null result and a write that left no file, so no dialog appears in either
    // case.
    if (file?.exists() != true) {
      return
    }
    val confirmDialog = CommonTitleMessageDialog()
    confirmDialog.messageText = activity.getString(R.string.p5)
    val restoreListener = RestoreBackupClickListener(activity, file, confirmDialog)
    confirmDialog.confirmTextRes = R.string.c_
    confirmDialog.confirmListener = restoreListener
    val dismissListener = DismissClickListener(confirmDialog, 0)
    confirmDialog.cancelTextRes = R.string.bh
    confirmDialog.cancelListener = dismissListener

    // A failure to show the dialog is reported and logged but not rethrown, leaving the copied
    // file in place.
    try {
      confirmDialog.showDialog(activity.supportFragmentManager)
    } catch (e: Exception) {
      ExceptionReport.reportException(e)
      e.printStackTrace()
    }

  }


}
