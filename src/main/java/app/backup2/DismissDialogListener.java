/*
 * Dismisses its stored CommonTitleMessageDialog when clicked. Codes 0 and 1 and all other values
 * lead to the same dismiss; the branches differ only in which screen class they reference.
 */
package app.backup2;

import android.view.View;

import com.belritro.diarybook.main.ui.backupAndRestore.GoogleDriverBackupActivity;
import com.belritro.diarybook.main.ui.diary.tag.DiaryTagManagerActivity;
import com.belritro.diarybook.main.ui.more.export.ExportActivity;
import com.belritro.zandroid.dialog.common.CommonTitleMessageDialog;

import kotlin.jvm.internal.Intrinsics;

public final class DismissDialogListener implements View.OnClickListener {
    /**
     * Any value outside 0 and 1 takes the default branch, which behaves exactly like the other
     * two.
     */
    public final int actionType;
    public final CommonTitleMessageDialog dialog;

    /**
     * The dialog must be non-null; a null dialog passes construction but makes onClick throw at
     * the parameter check.
     */
    public DismissDialogListener(CommonTitleMessageDialog dialog, int actionType) {
        this.actionType = actionType;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int actionType = this.actionType;
        CommonTitleMessageDialog dialog = this.dialog;
        switch (actionType) {
            case 0:
                int reminderIntervalDefault = GoogleDriverBackupActivity.REMINDER_INTERVAL_DEFAULT;
                // A repeated click calls dismiss again on the same dialog object.
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                return;
            case 1:
                int tagManagerValue = DiaryTagManagerActivity.defaultCode;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                return;
            default:
                int exportValue = ExportActivity.DEFAULT_REQUEST_CODE;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                return;
        }
    }
}
