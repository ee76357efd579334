/*
 * Shows the about screen, with a toolbar title, a contact line whose support address is tappable,
 * and buttons for the privacy policy, mail, rating and privacy options. initViews registers every
 * button with this activity, and onClick chooses an action by view id: it opens the policy page in
 * WebViewActivity, composes a mail, starts a consent SDK call or shows PrivacyOptionsDialog. Debug
 * builds also show a test button with its own listener.
 */
package com.belritro.diarybook.main.ui.aboutus

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.activity.v_2
import app.evlezo.AppContext
import app.ads.ConsentErrorLogger
import app.ads.ConsentRegionChecker
import app.ui.listeners.SettingsClickListener
import app.ratedialog.PrivacyOptionsDialog
import app.aboutus.MailLinkSpan
import app.observer.StateViewModel
import com.google.android.gms.internal.consent_sdk.zza
import com.belritro.diary.journal.R
import com.belritro.diarybook.base.DiaryBaseActivity
import com.belritro.diarybook.main.databinding.AboutUsBinding
import com.belritro.diarybook.main.ui.webview.WebViewActivity
import com.belritro.zandroid.plugin.api.exceptionreport.ExceptionReport
import md.c_2

class AboutUsActivity : DiaryBaseActivity<AboutUsBinding, StateViewModel>(), View.OnClickListener {
    override fun isToolbarVisible(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.a2
    }

    override fun initViews(savedInstanceState: Bundle?) {
        getToolbar().setTitle(R.string.j6)

        getBinding().policyBtn.setOnClickListener(this)
        getBinding().feedbackBtn.setOnClickListener(this)
        getBinding().rateUsBtn.setOnClickListener(this)
        // Privacy options entry is shown only when the consent status requires it
        getBinding().policySettingsBtn.visibility =
            if ((!v_2.v() && ConsentRegionChecker.consentInformation
                    ?.getPrivacyOptionsRequirementStatus() == c_2.c_3.REQUIRED)
            ) View.VISIBLE else View.GONE
        getBinding().policySettingsBtn.setOnClickListener(this)

        // The address is formatted into a translated template, so its position varies by language
        // and is found by searching the text.
        val msg =
            String.format(getString(R.string.cb), "support@journal.example")
        val mmsg = SpannableString(msg)
        val index: Int = msg.indexOf("support@journal.example")
        // If the template has no placeholder, indexOf gives -1 and the text stays plain.
        if (index >= 0) {
            mmsg.setSpan(MailLinkSpan(this), index, index + "support@journal.example".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // LinkMovementMethod lets the span receive taps, and selectable text lets the address be
        // copied.
        getBinding().contactUs.setTextIsSelectable(true)
        getBinding().contactUs.setMovementMethod(LinkMovementMethod.getInstance())
        getBinding().contactUs.setText(mmsg)
        // The test button is shown and wired only in debug builds; otherwise it keeps its layout
        // visibility.
        if (AppContext.isDebug) {
            getBinding().testBtn.visibility = View.VISIBLE
            getBinding().testBtn.setOnClickListener(
                SettingsClickListener(
                    this,
                    2
                )
            )
        }
    }

    /**
     * A view id that matches no branch is ignored, so a registered button without a branch does
     * nothing here.
     */
    override fun onClick(v: View) {
        val id: Int = v.id
        if (id == R.id.y_) {
            val title = getString(R.string.lr)
            val intent = Intent(this@AboutUsActivity, WebViewActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("url", "https://policy.example/privacy_policy.html")
            startActivity(intent)
        } else if (id == R.id.ya) {
            val errorLogger = ConsentErrorLogger()
            // A new ConsentErrorLogger is passed as the callback for this call on the current
            // activity.
            zza.zza(this).zzc().zze(this, errorLogger)
        } else if (id == R.id.mt) {
            val uri: Uri = Uri.parse("mailto:support@journal.example")
            val intent = Intent(Intent.ACTION_SENDTO, uri)
            // ACTION_SENDTO with a mailto URI targets mail apps; any exception from starting the
            // chooser is reported and printed instead of propagating.
            try {
                startActivity(Intent.createChooser(intent, ""))
            } catch (e: Exception) {
                ExceptionReport.reportException(e);
                e.printStackTrace()
            }
        } else if (id == R.id.zg) {
            val fm = supportFragmentManager
            PrivacyOptionsDialog.show(this, fm, true, null)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
