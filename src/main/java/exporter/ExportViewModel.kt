/*
 * Each export shows the loading state, converts the diaries in the time range to text on the
 * caller's dispatcher, and saves the text on the IO dispatcher. It then publishes the resulting
 * path to its LiveData and hides the loading state. Setting value on MutableLiveData needs the
 * main thread, so these functions must be called from a main-thread coroutine.
 */
package exporter

import android.app.Application
import android.os.Environment
import androidx.lifecycle.MutableLiveData
import app.display.DateFormatter
import app.evlezo.AppContext
import app.media2.FileExporter
import app.observer.StateViewModel
import app.util.FileIo
import app.util.FileUtils
import diary.db.DiaryCovert
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * State of the export screen: where the last CSV and text exports were saved (an empty path means
 * the export failed).
 */
class ExportViewModel(application: Application) : StateViewModel(application) {
    val csvSavedPath = MutableLiveData<String>()
    val txtSavedPath = MutableLiveData<String>()

    /** Exports the diaries written between [startTime] and [endTime] as CSV into Downloads. */
    suspend fun exportCsv(startTime: Long, endTime: Long) {
        showLoading()
        val content = DiaryCovert.converter.covertToCSV(startTime, endTime)
        csvSavedPath.value = save(content, "csv")
        hideLoading()
    }

    /** Exports the diaries written between [startTime] and [endTime] as plain text into Downloads. */
    suspend fun exportTxt(startTime: Long, endTime: Long) {
        showLoading()
        val content = DiaryCovert.converter.covertToTxt(startTime, endTime)
        txtSavedPath.value = save(content, "txt")
        hideLoading()
    }

    /**
     * Writes [content] to a temporary "diary_<time>.<extension>" file in the app's documents folder,
     * hands it to the exporter and removes it; gives the exported path, or "" on failure.
     */
    private suspend fun save(content: String, extension: String): String = withContext(Dispatchers.IO) {
        // Falls back to a Documents folder in internal storage when external files are
        // unavailable.
        val dir = AppContext.app.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
            ?: File(AppContext.app.filesDir.path + File.separator + "Documents")
        if (!dir.exists()) dir.mkdirs()
        val filePath = dir.path + File.separator + "diary_" +
            DateFormatter.format("", System.currentTimeMillis()) + "." + extension
        // An empty file is created first, and the text is written into it next.
        FileIo.createFile(filePath, byteArrayOf())
        FileIo.writeText(FileUtils.fileWithParentDirs(filePath), content, true)
        val file = File(filePath)
        // The temporary file is deleted right after the export, so only the exported copy remains.
        // A file that was never created gives "" as the path.
        if (file.exists()) {
            FileExporter.exportToDownloads(file).also { file.delete() }
        } else ""
    }
}
