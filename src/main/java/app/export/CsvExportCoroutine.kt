/*
 * Exports diary entries between startTime and endTime as CSV. The entries are converted to text,
 * written to a timestamped file in the app's documents folder, and handed to the exporter. The
 * exporter's result is published in csvResult, and showLoading and hideLoading bracket the work.
 */
package app.export

import android.os.Environment
import app.evlezo.AppContext
import app.display.DateFormatter
import app.util.FileIo
import app.util.FileUtils
import app.media2.FileExporter
import diary.db.DiaryCovert
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class CsvExportCoroutine(val viewModel: ExportViewModel, val startTime: Long, val endTime: Long) {
    suspend fun export() {
        viewModel.showLoading()
        val csvString = DiaryCovert.converter.covertToCSV(startTime,endTime)
        // Falls back to filesDir/Documents when getExternalFilesDir returns null, which happens
        // when shared storage is unavailable.
        val path =
        AppContext.app.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) ?: File(AppContext.app.filesDir.path+File.separator+"Documents")
        if(!path.exists()){
            path.mkdirs()
        }
        val filePath = path.path + File.separator + "diary_" + DateFormatter.format("", System.currentTimeMillis()) + ".csv"
        // Write the text to a temporary file, hand it to the exporter, then remove the temporary file
        val csvPath = withContext(Dispatchers.IO) {
            FileIo.createFile(filePath, byteArrayOf())
            FileIo.writeText(FileUtils.fileWithParentDirs(filePath), csvString, true)
            val f = File(filePath)
            // The local file is deleted after export and the exporter's return value is kept; an
            // empty string is published when the file was never created.
            if (f.exists()) {
                FileExporter.exportToDownloads(f).apply {
                    f.delete()
                }
            } else ""
        }
        viewModel.hideLoading()
        // Assigned through value, so this relies on the caller's dispatcher being the main thread
        // once withContext returns.
        viewModel.csvResult.value = csvPath
    }
}
