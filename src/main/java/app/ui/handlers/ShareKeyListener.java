/*
 * Closes the share dialog on a back-key press and consumes that event; every other key event is
 * passed on.
 */
package app.ui.handlers;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.belritro.diarybook.main.ui.dialog.ShareDialog;

public final class ShareKeyListener implements DialogInterface.OnKeyListener {
    public final ShareDialog dialog;

    public ShareKeyListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        ShareDialog this$0 = this.dialog;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Key code 4 is KEYCODE_BACK and action 0 is ACTION_DOWN, so only the press closes the
        // dialog and the release returns false.
        if (i != 4 || keyEvent.getAction() != 0) {
            return false;
        }
        this$0.dismiss();
        return true;
    }
}
