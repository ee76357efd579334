package app.aboutus

import android.content.Intent
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.app.Activity
import com.belritro.zandroid.plugin.api.exceptionreport.ExceptionReport

/**
 * A tappable e-mail address: opens an e-mail app (through a chooser) to write to [address]. Used by
 * the about and help screens.
 */
class MailLinkSpan(
    private val activity: Activity,
    private val address: String = "feedback@mail.example"
) : ClickableSpan() {
    /**
     * Shows a chooser for the mailto intent; if it cannot start, the error is reported and logged,
     * not rethrown.
     */
    override fun onClick(widget: View) {
        val uri: Uri = Uri.parse("mailto:$address")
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
