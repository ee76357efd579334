/*
 * Click listener that dismisses the CommonTitleMessageDialog it was built with when its view is
 * tapped.
 */
package app.diary.tasks;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import kotlin.jvm.internal.Intrinsics;

import com.belritro.zandroid.dialog.common.CommonTitleMessageDialog;

public final class DialogDismissListener implements View.OnClickListener {
    public final int mode;

    public final CommonTitleMessageDialog dialog;

    public DialogDismissListener(CommonTitleMessageDialog dialogFragment, int i) {
        this.mode = i;
        this.dialog = dialogFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        DialogFragment dialogFragment = this.dialog;
        // Whatever the mode, the dialog is dismissed; the null check only guards the captured
        // dialog reference before it is used.
        if (i == 0) {
            Intrinsics.checkNotNullParameter((Object) dialogFragment, "$dialog");
            dialogFragment.dismiss();
        } else {
            Intrinsics.checkNotNullParameter((Object) dialogFragment, "$dialog");
            dialogFragment.dismiss();
        }
    }
}
