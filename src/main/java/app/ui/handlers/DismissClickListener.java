/*
 * Closes the dialog whichever button was pressed, ignoring the which argument.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.belritro.diarybook.main.ui.dialog.DiaryEditTextStyleDialog;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int unused = DiaryEditTextStyleDialog.DEFAULT_ALIGN;
        dialog.dismiss();
    }
}
