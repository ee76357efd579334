/*
 * Click listener for the diary screen with two actions chosen by mode: 0 dismisses the activity's
 * popup window, and any other value acts like the back button.
 */
package app.diary.tasks;

import android.view.View;
import android.widget.PopupWindow;

import com.belritro.diarybook.main.ui.diary.DiaryActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DiaryToolbarClickListener implements View.OnClickListener {
    public final int mode;
    public final DiaryActivity activity;

    public DiaryToolbarClickListener(DiaryActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                DiaryActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                PopupWindow window = activity.popupWindow;
                // popupWindow is read at click time and can be null; a null window makes this
                // click do nothing.
                if (window != null) {
                    window.dismiss();
                }
                break;
            }
            default: {
                DiaryActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The call goes through onBackPressed, so the activity's own back handling decides
                // the outcome.
                activity.onBackPressed();
            }
        }

    }
}
