/*
 * Routes a confirm click by kind. Kind 0 dismisses the dialog and then calls saveDiary(true) on
 * the editor; any other kind throws IllegalArgumentException.
 */
package diaryedit

import android.view.View
import com.belritro.diarybook.main.ui.diary.DiaryEditActivity
import com.belritro.zandroid.dialog.common.CommonTitleMessageDialog

/**
 * Confirm buttons of the diary editor's dialogs, picked by kind. Kind 0 is the "leave the editor"
 * dialog: it closes and the diary is saved before the editor exits.
 */
class ConfirmClickListener(
    private val dialog: CommonTitleMessageDialog,
    private val activity: DiaryEditActivity,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // The dialog closes before saveDiary runs, so it is already gone whatever the save
                // then does to the editor.
                dialog.dismiss()
                activity.saveDiary(true)
            }
            else -> throw IllegalArgumentException("No confirm action for kind $kind")
        }
    }
}
