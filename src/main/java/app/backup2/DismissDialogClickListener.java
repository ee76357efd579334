/*
 * Cancel handler that dismisses the CommonTitleMessageDialog it was given. Mode 0, mode 1 and any
 * other value all check that the dialog is non-null and then dismiss it, so the mode makes no
 * visible difference. BackupFileMenuItemListener uses mode 0 for the cancel button of the restore
 * confirmation.
 */
package app.backup2;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.belritro.diarybook.main.ui.main.MainActivity;
import com.belritro.diarybook.main.ui.more.pin.SafeQuestionActivity;
import com.belritro.zandroid.dialog.common.CommonTitleMessageDialog;

import kotlin.jvm.internal.Intrinsics;

public final class DismissDialogClickListener implements View.OnClickListener {
    /**
     * If this was constructed with null, Intrinsics.checkNotNullParameter throws on click.
     */
    public final CommonTitleMessageDialog dialog;
    public final int type;

    public DismissDialogClickListener(CommonTitleMessageDialog commonTitleMessageDialog, int type) {
        this.type = type;
        this.dialog = commonTitleMessageDialog;
    }

    @Override
    public final void onClick(View view) {
        DialogFragment dialog = this.dialog;
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                return;
            case 1:
                int requestCode = MainActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                return;
            default:
                int defaultCode = SafeQuestionActivity.defaultCode;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                return;
        }
    }
}
