package app.backup3;

import android.view.View;

import com.belritro.zandroid.dialog.common.CommonTitleMessageDialog;

public final class DialogDismissListener implements View.OnClickListener {
    // Tells which screen created the listener; every screen only dismisses the dialog.
    public final int source;
    public final CommonTitleMessageDialog dialog;

    public DialogDismissListener(CommonTitleMessageDialog dialog, int source) {
        this.source = source;
        this.dialog = dialog;
    }

    /**
     * Any click dismisses the dialog, whatever view or source is involved.
     */
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
