/*
 * Dialog button listener that dismisses the dialog no matter which button was pressed.
 */
package app.diary.tasks;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
