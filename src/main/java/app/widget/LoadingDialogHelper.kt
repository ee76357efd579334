/*
 * Two one-line forwards to ProgressHelper, so every rule of showing, replacing and hiding the
 * dialog is ProgressHelper's.
 */
package app.widget

import android.app.Activity
import com.belritro.zandroid.projectcore.util.ProgressHelper

/**
 * The app-wide "please wait" dialog under the name the pickers and backup screens use: the same
 * dialog as [ProgressHelper] (which screens show through showLoading), so dismiss() closes the one
 * a screen's showLoading opened. Showing a new one replaces the old; dismiss() does nothing when
 * none is showing.
 */
object LoadingDialogHelper {

    /** Shows the spinner over [activity]; [cancelable] lets back close it. Skipped for a finishing activity. */
    @JvmStatic
    fun show(activity: Activity, cancelable: Boolean) = ProgressHelper.showLoading(activity, cancelable)

    /**
     * Takes no activity because it closes whichever dialog ProgressHelper currently holds.
     */
    @JvmStatic
    fun dismiss() = ProgressHelper.hideLoading()
}
