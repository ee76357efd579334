/*
 * Closes the given CommonTitleMessageDialog on click. Every actionType branch performs the same
 * dismiss, so the code only records which screen created the listener. The dialog is fixed at
 * construction and reused for each click.
 */
package app.backup2;

import android.view.View;

import com.belritro.diarybook.main.ui.backupAndRestore.GoogleDriverBackupActivity;
import com.belritro.diarybook.main.ui.diary.DiaryActivity;
import com.belritro.zandroid.dialog.common.CommonTitleMessageDialog;

import kotlin.jvm.internal.Intrinsics;

public final class DiaryDismissListener implements View.OnClickListener {
    public final int actionType;
    public final CommonTitleMessageDialog dialog;

    /**
     * The argument order is dialog then actionType, the reverse of the action listeners that take
     * actionType first.
     */
    public DiaryDismissListener(CommonTitleMessageDialog dialog, int actionType) {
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
                // checkNotNullParameter throws on a null dialog, so dismiss is never called on
                // null.
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                return;
            default:
                int diaryValue = DiaryActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                return;
        }
    }
}
