/*
 * A click listener on the unsaved-changes dialog that saves and closes the home top image screen.
 * It runs dismiss, save, result and finish in that order.
 */
package home

import android.app.Activity
import android.view.View
import com.belritro.diarybook.main.ui.home.HomeTopImageEditActivity
import com.belritro.zandroid.dialog.common.CommonTitleMessageDialog

/**
 * The "save" button of the unsaved-changes dialog on the home top image screen: the dialog closes,
 * the settings are saved and the screen closes with RESULT_OK, as the toolbar's save does.
 */
class DialogCancelListener(
    private val dialog: CommonTitleMessageDialog,
    private val activity: HomeTopImageEditActivity
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The dialog is dismissed before the activity finishes, so its window does not outlive the
        // activity.
        dialog.dismiss()
        // Settings are saved before the result is set and the screen closes.
        activity.saveCustomSettings()
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
