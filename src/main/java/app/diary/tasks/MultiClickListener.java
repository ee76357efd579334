/*
 * Click listener with three behaviours chosen by mode, each pairing an activity with a target
 * object. Mode 0 closes a dialog and ends diary editing. Mode 1 closes the color picker and
 * reports color 0. Any other mode closes a dialog and finishes a paint screen.
 */
package app.diary.tasks;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.belritro.diarybook.base.DiaryBaseActivity;
import com.belritro.diarybook.main.ui.diary.DiaryActivity;
import com.belritro.diarybook.main.ui.diary.paint.PaintActivity;
import com.belritro.zandroid.dialog.common.CommonTitleMessageDialog;

import kotlin.jvm.internal.Intrinsics;

public final class MultiClickListener implements View.OnClickListener {
    public final int mode;
    public final DiaryBaseActivity activity;
    public final Object target;

    /**
     * This constructor is the only one that sets mode 1; the target here is the color callback
     * that receives color 0.
     */
    public MultiClickListener(DiaryActivity activity, DiaryActivity.SelectColorCallback target) {
        this.mode = 1;
        this.activity = activity;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                // Mode 0 needs a DiaryActivity in the activity slot; anything else fails this cast
                // on click.
                DialogFragment dialog = (CommonTitleMessageDialog) this.target;
                DiaryActivity activity = (DiaryActivity) this.activity;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                dialog.dismiss();
                activity.finishEditing(true);
                break;
            }
            case 1: {
                DiaryActivity activity = (DiaryActivity) this.activity;
                DiaryActivity.SelectColorCallback colorCallback = (DiaryActivity.SelectColorCallback) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(colorCallback, "$selectColorCallback");
                activity.dismissColorPicker();
                colorCallback.onColorSelected(0);
                break;
            }
            // The fallback branch needs a PaintActivity, so a DiaryActivity given with a mode
            // other than 0 or 1 fails the cast on click.
            default: {
                DialogFragment dialog = (CommonTitleMessageDialog) this.target;
                Activity activity = (PaintActivity) this.activity;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                dialog.dismiss();
                activity.finish();
            }
        }

    }

    /**
     * The mode is stored as given; callers must not pass 1 here, because that branch casts the
     * dialog to SelectColorCallback.
     */
    public MultiClickListener(CommonTitleMessageDialog dialog, DiaryBaseActivity activity, int mode) {
        this.mode = mode;
        this.target = dialog;
        this.activity = activity;
    }
}
