/*
 * Builds and shows a RateDialog on demand. Its confirm button goes to RateClickListener with the
 * caller's callback and store flag, and its cancel button dismisses it.
 */
package app.ratedialog

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentManager
import com.belritro.diary.journal.R
import com.belritro.diarybook.main.ui.main.MainActivity
import com.belritro.zandroid.ratemodule.RateDialog

/**
 * Shows the star rating dialog on request (the "rate us" entry), with the same buttons as the
 * automatic prompt: confirm hands the rating to RateClickListener, cancel closes the dialog.
 */
object PrivacyOptionsDialog {

    /**
     * [openStore] lets five stars open the store page; [callback] also receives the rating when
     * given.
     */
    @JvmStatic
    fun show(
        activity: Activity,
        fragmentManager: FragmentManager,
        openStore: Boolean,
        callback: MainActivity.RateHelper.RateCallback?
    ) {
        // No dialog is created or shown when the activity is finishing or the fragment manager has
        // already saved its state.
        if (activity.isFinishing || fragmentManager.isStateSaved) return
        val dialog = RateDialog()
        dialog.confirmTextRes = R.string.c_
        dialog.cancelTextRes = R.string.bh
        dialog.confirmListener = RateClickListener(callback, dialog, openStore, activity)
        dialog.cancelListener = View.OnClickListener { dialog.dismiss() }
        dialog.showDialog(fragmentManager)
    }
}
