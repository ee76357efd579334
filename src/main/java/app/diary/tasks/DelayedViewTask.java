/*
 * Runnable that holds an activity and a mode so that one of two edit-screen view updates can run
 * later. Mode 0 gives focus back to the content layout; any other mode hides the bullet layout.
 */
package app.diary.tasks;

import android.view.View;

import com.belritro.diarybook.main.databinding.DiaryEditBinding;
import com.belritro.diarybook.main.ui.diary.DiaryActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DelayedViewTask implements Runnable {
    public final int mode;
    public final DiaryActivity activity;

    public DelayedViewTask(DiaryActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                // The binding is cast to DiaryEditBinding when the task runs, so the activity's
                // binding must be of that type by then.
                DiaryActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ((DiaryEditBinding) activity.getBinding()).diaryEditContentLayout.restoreFocus();
                break;
            }
            default: {
                DiaryActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ((DiaryEditBinding) activity.getBinding()).diaryBulletLayout.getRoot().setVisibility(View.GONE);
            }
        }

    }
}
