/*
 * Dismisses the CommonTitleMessageDialog it holds when clicked. Both modes end the same way; the
 * only difference is that the non-zero mode first checks the dialog is non-null.
 */
package app.backup2;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.belritro.diarybook.main.ui.diary.DiaryActivity;
import com.belritro.zandroid.dialog.common.CommonTitleMessageDialog;

import kotlin.jvm.internal.Intrinsics;

public final class DismissClickListener implements View.OnClickListener {
    public final int type;
    public final CommonTitleMessageDialog dialog;

    public DismissClickListener(CommonTitleMessageDialog commonTitleMessageDialog, int type) {
        this.type = type;
        this.dialog = commonTitleMessageDialog;
    }

    @Override
    public final void onClick(View view) {
        DialogFragment dialog = this.dialog;
        switch (this.type) {
            case 0:
                // Mode 0 skips the null check, so a null dialog fails here with a
                // NullPointerException instead.
                dialog.dismiss();
                return;
            default:
                int requestCode = DiaryActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                return;
        }
    }
}
