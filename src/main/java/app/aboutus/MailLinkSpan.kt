package app.aboutus

import android.content.Intent
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.belritro.diarybook.main.ui.aboutus.AboutUsActivity
import com.belritro.zandroid.plugin.api.exceptionreport.ExceptionReport

class MailLinkSpan(private val activity: AboutUsActivity) : ClickableSpan() {
    /**
     * Shows a chooser for the mailto intent; if it cannot start, the error is reported and logged,
     * not rethrown.
     */
    override fun onClick(widget: View) {
        val uri: Uri = Uri.parse("mailto:feedback@mail.example")
        val intent = Intent(Intent.ACTION_SENDTO, uri)
        try {
            activity.startActivity(Intent.createChooser(intent, ""))
        } catch (exp: Exception) {
            ExceptionReport.reportException(exp)
            exp.printStackTrace()
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        // No super call, so the default link colour is not applied; only the underline is set.
        ds.isUnderlineText = true
    }
}
