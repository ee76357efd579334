/*
 * Dialog click listener that only dismisses the dialog and ignores which button was pressed.
 */
package app.diary.tasks;

import android.content.DialogInterface;

/** Cancel button of the diary's colour picker: closes the dialog without a colour. */
public final class NegativeButtonListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
