/*
 * Lets the user pick a date range and export diary entries from it as CSV, TXT or PDF. The period
 * type and the start and end millis are shared state: initViews sets them to the last seven days,
 * the range dialog overwrites them, and every export path reads them. Each export button first
 * asks DiaryCounter whether the period has entries. It then exports at once if storage permission
 * is held or the device runs Android 13 or later, and otherwise requests permission and lets a
 * nested callback resume. CSV and TXT results arrive through view-model LiveData, and PDF results
 * through an activity-result launcher.
 */
package com.belritro.diarybook.main.ui.more.export

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.util.Log
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.v_2
import app.backup2.MainDismissListener
import com.belritro.diarybook.base.DiaryBaseActivity
import com.belritro.diarybook.main.databinding.ExportOptionsBinding
import com.belritro.diarybook.main.ui.dialog.SelectDateRangeDialog
import com.belritro.diary.journal.R
import com.belritro.zandroid.dialog.common.CommonTitleMessageDialog
import com.belritro.zandroid.projectcore.util.blankj.PermissionRequest
import com.belritro.zandroid.projectcore.util.blankj.ToastUtils
import density.DensityUtils
import qj.DiaryCounter
import exporter.ExportViewModel
import exporter.TxtSavedClickListener
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.reminder.DialogClickListener
import app.stats.EventTracker
import app.diary.tasks.DialogDismissListener
import app.diary.tasks.ExportDialogCallback
import java.util.Calendar

/**
 * 导出日记
 */
class ExportActivity : DiaryBaseActivity<ExportOptionsBinding, ExportViewModel>(),
    View.OnClickListener {
    companion object {
        const val DEFAULT_REQUEST_CODE = 0
    }

    //导出周期开始时间
    var periodStartMillis: Long = 0L
    /**
     * End of the export period in epoch millis. Together with periodStartMillis it is passed
     * unchanged to exportCsv, to exportTxt and to the PDF intent extras.
     */
    var periodEndMillis: Long = 0L
    //导出周期类型
    var exportPeriodType: Int = 2

    //导出日记为PDF返回结果
    val pdfExportLauncher = this.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        // ExportPdfActivity hands back the saved file; an empty path means the export failed.
        val savePath = result.data?.getStringExtra("savedFilePath") ?: return@registerForActivityResult
        if (savePath.isEmpty()) {
            ToastUtils.showToast(R.string.export_failed)
        } else {
            // Success is shown as a two-button dialog whose message puts the saved path into the
            // export_saved_to string. Both listeners receive the dialog instance itself.
            val pdfSavedDialog = CommonTitleMessageDialog()
            pdfSavedDialog.titleText = getString(R.string.export_success)
            pdfSavedDialog.messageText = String.format(getString(R.string.export_saved_to), savePath)
            pdfSavedDialog.confirmTextRes = R.string.export_dialog_confirm
            pdfSavedDialog.confirmListener = ExportDialogCallback(2, pdfSavedDialog, savePath, this)
            pdfSavedDialog.setCancelTextRes(R.string.export_dialog_cancel)
            pdfSavedDialog.setCancelListener(DialogDismissListener(pdfSavedDialog, 0))
            pdfSavedDialog.showDialog(supportFragmentManager)
        }
    }

    override fun isToolbarVisible(): Boolean = true
    override fun shouldUseStatusBarStyle(): Boolean = false

    override fun getLayoutId(): Int {
        return R.layout.ac
    }

    /**
     * Wires all four clickable views to onClick, sets the default period and subscribes to the
     * view model's TXT and CSV results. The observers are bound to this activity's lifecycle.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        toolbar.setTitle(R.string.export_diary)
        binding.selectExportPeriodLayout.setOnClickListener(this)
        binding.exportCsvBtn.setOnClickListener(this)
        binding.exportTxtBtn.setOnClickListener(this)
        binding.exportPdfBtn.setOnClickListener(this)

        // The default is type 2, which updatePeriodText labels with the week string.
        exportPeriodType = 2
        val calendar = Calendar.getInstance()
        val currentTime = System.currentTimeMillis()
        // Worked example: 7 * 24 * 60 * 60 * 1000 = 604,800,000 ms, which fits in an Int. If now
        // is Thursday 15:40, this lands on the previous Thursday 15:40, and the next three calls
        // move it to that day's 00:00:00.
        calendar.timeInMillis = currentTime - 7 * 24 * 60 * 60 * 1000
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        periodStartMillis = calendar.timeInMillis
        // The end is the current instant, so the default range runs from the start of the day a
        // week ago up to now.
        periodEndMillis = System.currentTimeMillis()
        updatePeriodText()

        // Fires each time the view model publishes a TXT save result. An empty path shows the
        // failure toast, and any other path shows the success dialog.
        viewModel.txtSavedPath.observe(this) { savePath ->
            if (savePath.isEmpty()) {
                ToastUtils.showToast(R.string.export_failed)
            } else {
                val txtSavedDialog = CommonTitleMessageDialog()
                txtSavedDialog.titleText = getString(R.string.export_success)
                txtSavedDialog.messageText = String.format(  getString(R.string.export_saved_to), savePath)
                txtSavedDialog.confirmTextRes = R.string.export_dialog_confirm
                txtSavedDialog.confirmListener =
                    TxtSavedClickListener(txtSavedDialog, savePath, this)
                txtSavedDialog.setCancelTextRes(R.string.export_dialog_cancel)
                txtSavedDialog.setCancelListener(
                    MainDismissListener(
                        txtSavedDialog,
                        2
                    )
                )
                txtSavedDialog.showDialog(supportFragmentManager)
                Log.d("ExportActivity", "txt export save to $savePath")
            }

        }
        // Same handling as the TXT observer, with DialogClickListener on confirm and
        // DialogDismissListener on cancel.
        viewModel.csvSavedPath.observe(this) { savePath ->
            if (savePath.isEmpty()) {
                ToastUtils.showToast(R.string.export_failed)
            } else {
                val csvSavedDialog = CommonTitleMessageDialog()
                csvSavedDialog.titleText = getString(R.string.export_success)
                csvSavedDialog.messageText = String.format(getString(R.string.export_saved_to), savePath)
                csvSavedDialog.confirmTextRes = R.string.export_dialog_confirm
                csvSavedDialog.confirmListener = DialogClickListener(csvSavedDialog, savePath, this)
                csvSavedDialog.setCancelTextRes(R.string.export_dialog_cancel)
                csvSavedDialog.setCancelListener(DialogDismissListener(csvSavedDialog, 1))
                csvSavedDialog.showDialog(supportFragmentManager)
                Log.d("ExportActivity", "csv export save to $savePath")
            }

        }
    }

    /**
     * Rebuilds the period label from exportPeriodType and both millis fields. Call it after any of
     * them change, as initViews and the range dialog listener do.
     */
    @SuppressLint("SetTextI18n")
    fun updatePeriodText() {
        // Types 1 to 3 map to the all, week and month labels. Any other value falls to the custom
        // label.
        val periodStr = when (exportPeriodType) {
            1 -> {
                getString(R.string.export_period_all)
            }

            2 -> {
                getString(R.string.export_period_week)
            }

            3 -> {
                getString(R.string.export_period_month)
            }

            else -> {
                getString(R.string.export_period_custom)
            }
        }

        val startDateStr = v_2.u(periodStartMillis)
        val endDateStr = v_2.u(periodEndMillis)
        // Example: with the label "Week", the final text reads "Week (start to end)". The middle
        // word comes from date_range_to, and start and end are the values v_2.u returns for the
        // two millis fields.
        val periodDateStr = "(${startDateStr} ${getString(R.string.date_range_to)} ${endDateStr})"
        val finalText = "${periodStr} ${periodDateStr}"
        val spanText = SpannableString(finalText)
        // The span starts at periodStr.length, so the label keeps the view's size while the space
        // and the parenthesized dates are drawn smaller. For example, a 42 px text size with
        // DensityUtils.dp(1f) returning 3 gives 39 px after Int truncation.
        spanText.setSpan(
            AbsoluteSizeSpan((binding.selectExportPeriodText.textSize - DensityUtils.dp(1f)).toInt()),
            periodStr.length,
            spanText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.selectExportPeriodText.text = spanText
    }

    /**
     * Dispatches by view id. The three export branches differ only in the view-model call or
     * intent, the permission callback class and the tracked event name.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.select_export_period_layout -> {
                // The dialog opens seeded with the current period. Its listener writes all three
                // fields back before refreshing the label.
                val selectDateRangeDialog = SelectDateRangeDialog()
                selectDateRangeDialog.periodType = exportPeriodType
                selectDateRangeDialog.startMillis = periodStartMillis
                selectDateRangeDialog.endMillis = periodEndMillis
                selectDateRangeDialog.listener = SelectDateRangeDialog.DateRangeListener { periodType, startMillis, endMillis ->
                    this@ExportActivity.exportPeriodType = periodType
                    this@ExportActivity.periodStartMillis = startMillis
                    this@ExportActivity.periodEndMillis = endMillis
                    updatePeriodText()
                }
                selectDateRangeDialog.showDialog(supportFragmentManager)
            }

            R.id.export_csv_btn -> {
                // MainScope dispatches on the main thread, so the toast and the permission request
                // below run there.
                MainScope().launch{
                    // The type is captured at click time, while the custom branch reads the millis
                    // fields directly.
                    val periodType = exportPeriodType
                    // The result is true when the chosen period has no entries. Type 1 checks for
                    // a count of zero, and types 2, 3 and the custom range check for an empty
                    // list. prepare() runs before any of these checks.
                    val result = (DiaryCounter.run {
                        prepare()
                        when (periodType) {
                            1 -> countPeriodOne().toInt() == 0
                            2 -> listPeriodTwo().isEmpty()
                            3 -> listPeriodThree().isEmpty()
                            else -> listRange(periodStartMillis, periodEndMillis).isEmpty()
                        }
                    })

                    // With no entries, the branch toasts and returns before the permission check
                    // and before the event is logged. So export_csv is tracked only when there is
                    // something to export.
                    if (result) {
                        ToastUtils.showToast(R.string.no_diary_to_export)
                        return@launch
                    } else {
                        // On Android 13 (TIRAMISU) and later the storage check is skipped. Below
                        // that, the export runs at once only if WRITE_EXTERNAL_STORAGE is already
                        // granted.
                        if (PermissionRequest.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) || Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            MainScope().launch {
                                viewModel.exportCsv(
                                    periodStartMillis,
                                    periodEndMillis
                                )
                            }
                        } else {
                            // Otherwise a request starts, and ExportCsvPermissionCallback resumes
                            // the export once permission is granted. It reads the period fields at
                            // that later moment.
                            val request = PermissionRequest("STORAGE")
                            request.callback = ExportCsvPermissionCallback(this@ExportActivity)
                            request.start()
                        }
                    }
                    // Logged as soon as the permission request starts, so it counts attempts that
                    // have data, not completed exports.
                    EventTracker.getInstance().logSimpleEvent("export_csv")
                }
            }

            // Same sequence as the CSV branch, ending in exportTxt, whose result reaches the
            // txtSavedPath observer.
            R.id.export_txt_btn -> {
                MainScope().launch{
                    val periodType = exportPeriodType
                    val result = (DiaryCounter.run {
                        prepare()
                        when (periodType) {
                            1 -> countPeriodOne().toInt() == 0
                            2 -> listPeriodTwo().isEmpty()
                            3 -> listPeriodThree().isEmpty()
                            else -> listRange(periodStartMillis, periodEndMillis).isEmpty()
                        }
                    })
                    if (result) {
                        ToastUtils.showToast(R.string.no_diary_to_export)
                        return@launch
                    } else {
                        if (PermissionRequest.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) || Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            MainScope().launch {
                                viewModel.exportTxt(
                                    periodStartMillis,
                                    periodEndMillis
                                )
                            }
                        } else {
                            val request = PermissionRequest("STORAGE")
                            request.callback = ExportTxtPermissionCallback(this@ExportActivity)
                            request.start()
                        }
                    }
                    EventTracker.getInstance().logSimpleEvent("export_txt")
                }
            }

            // Same emptiness and permission gate as the other branches. Here the export runs in
            // ExportPdfActivity, launched through pdfExportLauncher so that its saved path comes
            // back to the result callback.
            R.id.export_pdf_btn -> {
                MainScope().launch {
                    val periodType = exportPeriodType
                    val result = (DiaryCounter.run {
                        prepare()
                        when (periodType) {
                            1 -> countPeriodOne().toInt() == 0
                            2 -> listPeriodTwo().isEmpty()
                            3 -> listPeriodThree().isEmpty()
                            else -> listRange(periodStartMillis, periodEndMillis).isEmpty()
                        }
                    })
                    if (result) {
                        ToastUtils.showToast(R.string.no_diary_to_export)
                        return@launch
                    } else {
                        if (PermissionRequest.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) || Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            // The period travels as the time_start and time_end extras.
                            pdfExportLauncher.launch(
                                Intent(
                                    this@ExportActivity,
                                    ExportPdfActivity::class.java
                                )
                                    .putExtra("time_start", periodStartMillis)
                                    .putExtra("time_end", periodEndMillis)
                            )
                        } else {
                            val request = PermissionRequest("STORAGE")
                            request.callback = ExportPdfPermissionCallback(this@ExportActivity)
                            request.start()
                        }
                    }
                    EventTracker.getInstance().logSimpleEvent("export_pdf")
                }

            }
        }
    }

    /**
     * Each callback holds the activity it was created for and repeats that activity's direct
     * export path when permission is granted. Denial takes no action.
     */
    class ExportCsvPermissionCallback(private val activity: ExportActivity) :
        PermissionRequest.PermissionListener {
        override fun onPermissionGranted() {
            MainScope().launch {
                activity.viewModel.exportCsv(activity.periodStartMillis, activity.periodEndMillis)
            }
        }

        override fun onPermissionDenied() {
        }
    }

    /**
     * TXT counterpart. The period fields are read when the grant arrives, so a range changed in
     * the meantime is the one exported.
     */
    class ExportTxtPermissionCallback(private val activity: ExportActivity) :
        PermissionRequest.PermissionListener {
        override fun onPermissionGranted() {
            MainScope().launch {
                activity.viewModel.exportTxt(activity.periodStartMillis, activity.periodEndMillis)
            }
        }

        override fun onPermissionDenied() {
        }
    }

    /**
     * PDF counterpart. It launches ExportPdfActivity through the activity's own launcher, so the
     * result is handled exactly as in the direct path.
     */
    class ExportPdfPermissionCallback(private val activity: ExportActivity) :
        PermissionRequest.PermissionListener {
        override fun onPermissionGranted() {
            activity.pdfExportLauncher.launch(
                Intent(
                    activity,
                    ExportPdfActivity::class.java
                )
                    .putExtra("time_start", activity.periodStartMillis)
                    .putExtra("time_end", activity.periodEndMillis)
            )
        }

        override fun onPermissionDenied() {}
    }
}
