/*
 * Closes its stored CommonTitleMessageDialog on every click. The switch on actionType chooses
 * among three branches whose only effect is the same null check and dismiss, so changing the code
 * value changes no visible behavior.
 */
package app.backup2;

import android.view.View;

import com.belritro.diarybook.main.ui.backupAndRestore.GoogleDriverBackupActivity;
import com.belritro.diarybook.main.ui.main.MainActivity;
import com.belritro.zandroid.dialog.common.CommonTitleMessageDialog;

import kotlin.jvm.internal.Intrinsics;

public final class MainDismissListener implements View.OnClickListener {
    public final int actionType;
    /**
     * Set once in the constructor and shared by all branches; each branch copies it into a local
     * before checking it.
     */
    public final CommonTitleMessageDialog dialog;

    public MainDismissListener(CommonTitleMessageDialog dialog, int actionType) {
        this.actionType = actionType;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionType) {
            case 0:
                CommonTitleMessageDialog it = this.dialog;
                int reminderIntervalDefault = GoogleDriverBackupActivity.REMINDER_INTERVAL_DEFAULT;
                // A null dialog makes checkNotNullParameter throw before dismiss runs.
                Intrinsics.checkNotNullParameter(it, "$dialog");
                it.dismiss();
                return;
            case 1:
                CommonTitleMessageDialog dialog = this.dialog;
                int mainValue = MainActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                return;
            default:
                CommonTitleMessageDialog dialog2 = this.dialog;
                Intrinsics.checkNotNullParameter(dialog2, "$dialog");
                dialog2.dismiss();
                return;
        }
    }
}
