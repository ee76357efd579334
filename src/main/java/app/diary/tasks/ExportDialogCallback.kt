/*
 * Routes one click to an action chosen by kind and casts the three untyped constructor arguments
 * differently in each branch. The colour branch closes the popup before handing the converted
 * colour to the callback. The tag branch shows a loading dialog, then starts deletion in a
 * main-thread coroutine. The PDF branch wraps a file path in a VIEW intent and offers it through a
 * chooser.
 */
package app.diary.tasks

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.core.content.FileProvider
import app.evlezo.AppContext as AppGlobals
import app.tag.DiaryTag as TTag
import com.belritro.diarybook.main.ui.diary.DiaryActivity
import com.belritro.diarybook.main.ui.diary.tag.DiaryTagManagerActivity
import com.belritro.diarybook.main.ui.more.export.ExportActivity
import com.belritro.zandroid.dialog.common.CommonTitleMessageDialog
import java.io.File
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import diary.model.EditTextStyleConfig
import model.ColorModel as FontColor
import app.widget.LoadingDialogHelper as LoadingDialogs

/**
 * Click listener shared by three actions, chosen by [kind]:
 * 0 applies a selected font color, 1 deletes a tag, anything else opens an exported PDF.
 */
internal class ExportDialogCallback(
    private val kind: Int,
    private val first: Any,
    private val second: Any,
    private val third: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Callers must pass arguments in the order each branch expects. A wrong type in
                // any slot throws ClassCastException here.
                val activity = first as DiaryActivity
                val color = second as FontColor
                val selectColorCallback = third as DiaryActivity.SelectColorCallback
                activity.dismissColorPopup()
                // The model's colorText goes through colorFromText, and only that result reaches
                // the callback.
                selectColorCallback.onColorSelected(EditTextStyleConfig.colorFromText(color.colorText))
            }
            1 -> {
                val activity = first as DiaryTagManagerActivity
                val tagView = second as View
                val dialog = third as CommonTitleMessageDialog
                // The tag view carries the DiaryTag to delete in its tag field.
                val tag = tagView.tag as TTag
                LoadingDialogs.show(activity, true)
                val viewModel = activity.viewModel
                // The launch is not awaited, so the confirmation dialog is dismissed at once while
                // deletion is still running on the main dispatcher.
                MainScope().launch {
                    app.diary.tag.deleteTagCoroutine(tag, viewModel)
                }
                dialog.dismiss()
            }
            else -> {
                val dialog = first as CommonTitleMessageDialog
                val filePath = second as String
                val context = third as ExportActivity
                dialog.dismiss()
                val intent = Intent()
                intent.action = "android.intent.action.VIEW"
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                val uri =
                    if (Build.VERSION.SDK_INT >= 24) {
                        FileProvider.getUriForFile(
                            AppGlobals.context,
                            "com.belritro.diary.journal.FileProvider",
                            File(filePath)
                        )
                    } else {
                        Uri.fromFile(File(filePath))
                    }
                // Without this flag the external PDF viewer could not read the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.setDataAndType(uri, "application/pdf")
                context.startActivity(Intent.createChooser(intent, ""))
            }
        }
    }
}
