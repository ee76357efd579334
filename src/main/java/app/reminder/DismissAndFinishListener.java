/*
 * Click handler that closes a dialog and, when asked at construction, also finishes the
 * MainActivity it holds.
 */
package app.reminder;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.belritro.diarybook.main.ui.main.MainActivity;
import com.belritro.zandroid.dialog.common.CommonTitleMessageDialog;

import kotlin.jvm.internal.Intrinsics;

public final class DismissAndFinishListener implements View.OnClickListener {
    public final CommonTitleMessageDialog dialog;
    /**
     * Fixed at construction; when true, the activity finishes right after the dialog is dismissed.
     */
    public final boolean finishActivity;
    public final MainActivity activity;

    public DismissAndFinishListener(CommonTitleMessageDialog dialog, boolean finishActivity, MainActivity activity) {
        this.dialog = dialog;
        this.finishActivity = finishActivity;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // forces MainActivity class initialisation
        int marker = MainActivity.staticMarker;
        DialogFragment dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The dialog is dismissed before finish, so it is closed whether or not the activity ends.
        dialog.dismiss();
        if (finishActivity) {
            activity.finish();
        }

    }
}
