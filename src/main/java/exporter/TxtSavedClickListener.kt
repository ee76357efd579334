/*
 * Built for one dialog with the saved path. A click dismisses the dialog first, then wraps the
 * file in a content or file URI and starts a chooser for a plain-text viewer.
 */
package exporter

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.core.content.FileProvider
import app.evlezo.AppContext
import com.belritro.diarybook.main.ui.more.export.ExportActivity
import com.belritro.zandroid.dialog.common.CommonTitleMessageDialog
import java.io.File

/**
 * The "open" button of the text-export-saved dialog: closes the dialog and offers the saved text
 * file to a viewing app.
 */
class TxtSavedClickListener(
    private val dialog: CommonTitleMessageDialog,
    private val savePath: String,
    private val activity: ExportActivity
) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
        val file = File(savePath)
        val uri: Uri = if (Build.VERSION.SDK_INT >= 24) {
            FileProvider.getUriForFile(AppContext.context, "com.belritro.diary.journal.FileProvider", file)
        } else {
            Uri.fromFile(file)
        }
        // FLAG_GRANT_READ_URI_PERMISSION lets the chosen app read the content URI.
        val intent = Intent(Intent.ACTION_VIEW)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            .setDataAndType(uri, "text/plain")
        activity.startActivity(Intent.createChooser(intent, ""))
    }
}
