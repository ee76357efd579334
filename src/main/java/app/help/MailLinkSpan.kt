/*
 * A clickable text span that opens a chooser for sending mail to a fixed mailto address, and draws
 * its text underlined. If starting the chooser fails, the exception is reported and printed
 * instead of thrown.
 */
package app.help

import android.content.Intent
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.belritro.diarybook.main.ui.more.help.DiaryHelpActivity
import com.belritro.zandroid.plugin.api.exceptionreport.ExceptionReport

class MailLinkSpan(@JvmField val activity: DiaryHelpActivity) : ClickableSpan() {
    override fun onClick(widget: View) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:help@mail.example"))
        try {
            activity.startActivity(Intent.createChooser(intent, ""))
        } catch (e: Exception) {
            ExceptionReport.reportException(e)
            e.printStackTrace()
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        // This replaces the default drawing without calling it, so only the underline is set and
        // the link colour is not applied.
        ds.isUnderlineText = true
    }
}
