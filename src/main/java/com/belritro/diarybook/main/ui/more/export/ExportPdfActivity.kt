/*
 * Renders each diary entry in a time range as one page of a PDF, then saves the document and
 * returns its path as the activity result. readTimeRange takes the range from intent extras.
 * onStart launches a job that loads the entries once and, for each entry not yet processed, binds
 * it into the inherited diary view and applies its background. After short waits it draws the
 * content frame onto a new page. processedPages and the document live on the activity, so when
 * onStop cancels the job, the next onStart resumes at the first unfinished entry. Once every page
 * is drawn, the PDF is written on the IO dispatcher, passed to FileTextReader.save, deleted
 * locally, and the returned path is delivered with RESULT_OK.
 */
package com.belritro.diarybook.main.ui.more.export

import android.app.Activity
import android.content.Intent
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.v_2
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import density.DensityUtils
import app.stats.FeatureFlags
import com.belritro.diary.journal.R
import com.belritro.diarybook.main.databinding.DiaryEditBinding
import com.belritro.diarybook.main.ui.diary.DiaryActivity
import com.belritro.diarybook.main.widget.diary.DiaryBgView
import app.display.DateFormatter
import app.util.FileUtils2
import diary.db.ServiceLocator
import app.tag.DiaryWithMedia
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.jessyan.autosize.utils.ScreenUtils
import diary.model.DiaryBgModel
import qj.DiaryCounter
import storage.PublicFileSaver as FileTextReader
import app.evlezo.AppContext
import java.io.File
import java.io.FileOutputStream

class ExportPdfActivity : DiaryActivity() {
    /**
     * A null intent or a missing extra both give 0. The bundle argument is not read; only the
     * intent extras set the range.
     */
    override fun readTimeRange(bundle: Bundle?) {
        this.startTime = intent?.getLongExtra("time_start", 0) ?: 0
        this.endTime = intent?.getLongExtra("time_end", 0) ?: 0
        this.isExportMode = true
    }
    private var startTime: Long = 0
    private var endTime: Long = 0
    /**
     * Created once in onCreate. Pages accumulate here across every restart of the export job, so
     * pages finished before an onStop are kept.
     */
    private lateinit var mPdfDocument: PdfDocument
    /**
     * Filled only on the first run of the job. Later runs reuse it, so the index in processedPages
     * stays valid.
     */
    private val diaryPages: ArrayList<DiaryWithMedia> = ArrayList()
    /**
     * Index of the next entry to render. It equals the number of pages already finished in
     * mPdfDocument.
     */
    private var processedPages: Int = 0
    private var totalPages: Int = 0
    private var exportJob: Job? = null
    /**
     * Empty until the PDF has been saved. If it is non-empty when the job reaches the end, the job
     * only re-sends the result and finishes, without writing the file again.
     */
    private var savedFilePath: String = ""

    companion object {
        @JvmField
        val FIRST_PAGE = 0
    }

    /**
     * Does nothing here; the export loop in onStart binds and renders each entry itself.
     */
    override fun onContentReady() {
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Keeps the display on during the export, because the screen turning off would stop the
        // activity, and onStop cancels the job.
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        mPdfDocument = PdfDocument()
    }

    override fun onStart() {
        super.onStart()

        // Runs on the main thread. A new job starts on every onStart and is cancelled in onStop.
        exportJob = MainScope().launch {
            // 获取日记数据
            if (diaryPages.isEmpty()) {
                // Only reached when diaryPages is empty, so a resumed job neither reloads the list
                // nor resets progress.
                DiaryCounter.prepare()
                diaryPages.addAll(
                    ServiceLocator.getInstance().database.diaryDao().getDiaryListWithMedia(
                        startTime,
                        endTime,
                    )
                )
                processedPages = 0
                totalPages = diaryPages.size
            }

            // Resumes from processedPages. For example, if the job was stopped after 3 of 10
            // pages, it restarts with i = 3 and produces page number 4.
            for (i in processedPages until diaryPages.size) {
                // Stops before starting a page if the activity is no longer started.
                if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    break
                }

                val total = totalPages
                val diaryWithMedia = diaryPages[i]
                // Inflates the loading overlay when it does not exist or has been detached, places
                // it over the content, and styles its toolbar for day or night mode.
                if (exportLoadingView == null || exportLoadingView?.parent == null) {
                    exportLoadingView = layoutInflater.inflate(R.layout.e3,
                        (getBinding() as DiaryEditBinding).diaryEditContentLoadingLayout, false)
                    (getBinding() as DiaryEditBinding).diaryEditContentLoadingLayout.addView(exportLoadingView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    (getBinding() as DiaryEditBinding).diaryEditContentLoadingLayout.visibility = View.VISIBLE

                    val toolbar = exportLoadingView?.findViewById<Toolbar>(R.id.iy)
                    toolbar?.setNavigationIcon(
                        if (!FeatureFlags.isNightMode()) R.drawable.k3 else R.drawable.k2
                    )
                    toolbar?.setTitleTextColor(
                        v_2.getAppColor(if (!FeatureFlags.isNightMode()) R.color.x3 else R.color.a8)
                    )

                    val statusBarHeight = ScreenUtils.getStatusBarHeight()
                    // The top padding pushes the toolbar content below the status bar, and the
                    // height on the next lines adds the status bar height to 55dp so the bar keeps
                    // its visible size.
                    toolbar?.setPadding(0,statusBarHeight,0,0)
                    toolbar?.layoutParams?.apply {
                        height = statusBarHeight + DensityUtils.dp2px(55f)
                    }

                    toolbar?.title = getString(R.string.fl)
                    toolbar?.setNavigationOnClickListener { onBackPressed() }
                }

                // Keeps the overlay above the diary views that the next calls rebind.
                exportLoadingView?.bringToFront()
                // Progress label filled with "current/total". For example, the third of 10 entries
                // shows "3/10".
                exportLoadingView?.findViewById<TextView>(R.id.yn)?.let {
                    it.text = getString(R.string.fo).format(
                        "${i + 1}/$total"
                    )
                }
                // These calls are inherited from DiaryActivity and fill the shared views with this
                // entry. The 500 ms delay gives them time to load and lay out before the frame is
                // measured.
                this@ExportPdfActivity.currentDiary = diaryWithMedia
                this@ExportPdfActivity.bindDiary()
                this@ExportPdfActivity.renderDiary()
                delay(500)

                // Checked again because the activity may have stopped during the delay.
                if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    break
                }

                val container = (getBinding() as DiaryEditBinding)
                // The background view is shown only for the capture and made INVISIBLE again after
                // the page is finished.
                container.diaryContentBgInner.visibility = View.VISIBLE
                var bgDrawer: DiaryBgView = container.diaryContentBgInner

                // The background model comes from the tag on diaryContentBg. A missing model or a
                // type of 0 falls through to the default day or night color.
                val bgData =
                    container.diaryContentBg.tag as? DiaryBgModel
                if (bgData != null && bgData.type != 0) {
                    val bgPath = bgData.imageUri
                    if (!bgPath.isNullOrEmpty() && FileUtils2.uriToFile(Uri.parse(bgPath))?.exists() == true) {
                        if (FileUtils2.uriToFile(Uri.parse(bgPath))?.exists() == true) {
                            bgDrawer.loadImage(bgPath, true)
                        } else {
                            bgDrawer.setTileImageColor(
                                if (FeatureFlags.isNightMode()) v_2.getAppColor(
                                    R.color.bq
                                ) else v_2.getAppColor(
                                    R.color.c3
                                )
                            )
                        }
                    } else {
                        // Without a usable image URI, an empty tileName means a plain bgColor;
                        // otherwise tilePath must be non-null, or the !! throws.
                        val tileName = bgData.tileName
                        if (tileName.isNullOrEmpty()) {
                            bgDrawer.setTileImageColor(bgData.bgColor)
                        } else {
                            bgDrawer.loadAssetImage(
                                bgData.tilePath!!,
                                true
                            )
                        }
                    }
                } else {
                    bgDrawer.setTileImageColor(
                        if (FeatureFlags.isNightMode()) v_2.getAppColor(
                            R.color.bq
                        ) else v_2.getAppColor(
                            R.color.c3
                        )
                    )
                }

                // 显示计算
                val lp = bgDrawer.layoutParams
                // Stretches the background to the content frame's height so that it fills the
                // whole area drawn into the page.
                lp.height = container.diaryEditContentFramelayout.height
                bgDrawer.layoutParams = lp
                val drawHeight = container.diaryEditContentFramelayout.height

                // A second wait lets the background image and the new layout height take effect
                // before drawing.
                delay(500)
                if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    break
                }

                withContext(Dispatchers.Main) {
                    // 局部截图
                    val pageInfo =
                        PdfDocument.PageInfo.Builder(
                            container.diaryEditContentFramelayout.width,
                            container.diaryEditContentFramelayout.height,
                            i + 1
                        ).create()
                    // The page size is the frame's width and height in pixels, and the page number
                    // is i + 1. The page must be finished before the next startPage, because a
                    // PdfDocument allows only one open page.
                    val page: PdfDocument.Page = mPdfDocument.startPage(pageInfo)
                    container.diaryEditContentFramelayout.draw(page.canvas)
                    mPdfDocument.finishPage(page)
                }

                // Counted only after finishPage, so an entry interrupted before this point is
                // redone when the job resumes.
                processedPages += 1

                (getBinding() as DiaryEditBinding).apply {
                    // 清空背景缓存
                    this.diaryContentBgInner.apply {
                        // Clears the bitmap and resets the color so that this entry's background
                        // cannot show through on the next one.
                        setImageBitmap(null)
                        setBackgroundColor(v_2.getAppColor(R.color.e9))
                    }
                    this.diaryContentBgInner.visibility = View.INVISIBLE
                }
            }

            // The final wait and lifecycle check come before saving; if the activity has stopped,
            // saving waits for the next onStart.
            delay(500)
            if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                return@launch
            }

            if (savedFilePath.isNotEmpty()) {
                setResult(Activity.RESULT_OK, Intent().putExtra("savedFilePath", savedFilePath))
                finish()
                return@launch
            }

            // 保存pdf
            savedFilePath = withContext(Dispatchers.IO) {
                // getExternalFilesDir returns null when shared storage is unavailable, so a
                // Documents folder under the internal files directory is used instead.
                var documentsDir = AppContext.context.getExternalFilesDir(
                    Environment.DIRECTORY_DOCUMENTS
                )
                if (documentsDir == null) {
                    documentsDir = File(AppContext.context.filesDir.path + File.separator + "Documents")
                }
                if (!documentsDir.exists()) {
                    documentsDir.mkdirs()
                }
                // The name carries a timestamp to the second, so exports made in different seconds
                // do not overwrite each other.
                val touchFile = File(
                    documentsDir.path +
                        File.separator + "diary_" +
                        DateFormatter.format("yyyyMMdd_HHmmss", System.currentTimeMillis()) +
                        ".pdf"
                )
                // Writes every finished page; use closes the stream even if writing throws.
                FileOutputStream(touchFile).use { mPdfDocument.writeTo(it) }
                val file = File(touchFile.absolutePath)
                var filePath = ""
                // The string returned by FileTextReader.save becomes the result path, and the
                // local copy is then deleted. If the file does not exist, the path stays empty.
                if (file.exists()) {
                    filePath = FileTextReader.save(file)
                    file.delete()
                }
                filePath
            }

            // The caller reads the path from the "savedFilePath" extra.
            setResult(Activity.RESULT_OK, Intent().putExtra("savedFilePath", savedFilePath))
            finish()
        }
    }

    /**
     * Kept across pages so that the overlay is inflated once per attachment rather than once per
     * entry.
     */
    private var exportLoadingView: View? = null

    override fun onStop() {
        super.onStop()
        // Only the job is cancelled here. diaryPages, processedPages and mPdfDocument remain, so
        // the next onStart continues the same document.
        exportJob?.cancel()
        exportJob = null
    }
}
