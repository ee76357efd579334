/*
 * Draws a view onto one PDF page the size of the view and writes it to app-specific storage. The
 * file is handed to PublicFileSaver and the returned path is posted to exportPdfPath. An empty
 * string is posted on failure. The write happens in SavePdfFile, which moves to the IO dispatcher
 * and delegates to WritePdfFile. The document is closed only after that returns. The view must
 * already be laid out, because a zero width or height makes PageInfo.Builder throw.
 */
package app.diary.tasks

import android.graphics.pdf.PdfDocument
import android.os.Environment
import android.view.View
import app.evlezo.AppContext as AppGlobals
import com.belritro.diarybook.main.ui.diary.DiaryViewModel
import com.belritro.zandroid.plugin.api.exceptionreport.ExceptionReport
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import storage.PublicFileSaver
import androidx.activity.v_2

/**
 * Export PDF flow:
 * - Render view to PDF
 * - Save file
 * - Publish the saved file path through the view model
 */
internal class ExportPdf(
    private val view: View,
    private val year: Long,
    private val viewModel: DiaryViewModel
) {
    suspend fun run() {
        val pdfDocument = PdfDocument()
        val pageInfo = PdfDocument.PageInfo.Builder(view.width, view.height, 1).create()
        val page = pdfDocument.startPage(pageInfo)
        view.draw(page.canvas)
        pdfDocument.finishPage(page)

        // A positive year gives diary_pdf_<year>.pdf. Zero or negative uses the current time
        // formatted yyyyMMdd_HHmmss, so repeated exports get distinct names.
        val pdfName =
            if (year > 0) {
                "diary_pdf_$year"
            } else {
                "diary_pdf_${v_2.formatDate("yyyyMMdd_HHmmss", System.currentTimeMillis())}"
            }
        val fileName = "$pdfName.pdf"
        // getExternalFilesDir returns null when external storage is unavailable. In that case a
        // Documents folder under internal filesDir is used.
        val fileDir =
            AppGlobals.context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
                ?: File(AppGlobals.context.filesDir.path + File.separator + "Documents")
        if (!fileDir.exists()) {
            fileDir.mkdirs()
        }
        val fileUrl = fileDir.path + File.separator + fileName
        viewModel.showLoading()
        // The outer switch goes to Default, and SavePdfFile switches again to IO for the actual
        // file work.
        val result = withContext(Dispatchers.Default) {
            SavePdfFile(fileUrl, pdfDocument).run()
        }
        // Closing must wait until writeTo has finished. WritePdfFile catches its own exceptions,
        // so this line is reached after a failed write too.
        pdfDocument.close()
        viewModel.hideLoading()
        // postValue can be called from any thread. Observers receive either the saved path or an
        // empty string.
        viewModel.exportPdfPath.postValue(result)
    }

    internal class SavePdfFile(
        private val filePath: String,
        private val document: PdfDocument
    ) {
        suspend fun run(): String {
            return withContext(Dispatchers.IO) {
                WritePdfFile(filePath, document).run()
            }
        }

        internal class WritePdfFile(
            private val filePath: String,
            private val document: PdfDocument
        ) {
            suspend fun run(): String {
                val file = File(filePath)
                return try {
                    // use closes the stream even if writeTo throws.
                    FileOutputStream(filePath).use { document.writeTo(it) }
                    if (file.exists()) {
                        // The private copy is deleted after saving, so only the location returned
                        // by PublicFileSaver remains. That returned string becomes the result.
                        val result = PublicFileSaver.save(file)
                        file.delete()
                        result
                    } else {
                        ""
                    }
                } catch (ex: Exception) {
                    ExceptionReport.reportException(ex)
                    ex.printStackTrace()
                    if (file.exists()) {
                        file.delete()
                    }
                    ""
                }
            }
        }
    }
}
