/*
 * One click listener class that serves several confirm buttons, chosen by kind; only kind 2 is
 * handled, and any other kind throws.
 */
package tasks

import android.view.View
import com.belritro.diarybook.main.ui.diary.paint.PaintActivity
import com.belritro.zandroid.dialog.common.CommonTitleMessageDialog

/**
 * Confirm buttons of dialogs, picked by kind. Kind 2 is the paint screen's leave prompt, shown on
 * back when something has been drawn: the dialog closes and the screen closes without keeping the
 * drawing.
 */
class ConfirmTask(
    private val dialog: CommonTitleMessageDialog,
    private val activity: PaintActivity,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            2 -> {
                // The dialog is dismissed first, so its window is not left attached to an activity
                // that is finishing.
                dialog.dismiss()
                activity.finish()
            }
            else -> throw IllegalArgumentException("No confirm action for kind $kind")
        }
    }
}
