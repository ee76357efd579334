/*
 * Popup dismiss listener for the diary editor that gives focus back to the content layout when
 * autoSave is true and does nothing otherwise.
 */
package app.diary.tasks;

import android.widget.PopupWindow;

import com.belritro.diarybook.main.databinding.DiaryEditBinding;
import com.belritro.diarybook.main.ui.diary.DiaryActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    /**
     * Fixed at construction and read only in onDismiss, where it decides whether focus is
     * restored.
     */
    public final boolean autoSave;
    public final DiaryActivity activity;

    public PopupDismissListener(DiaryActivity activity, boolean autoSave) {
        this.autoSave = autoSave;
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        DiaryActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (autoSave) {
            ((DiaryEditBinding) activity.getBinding()).diaryEditContentLayout.restoreFocus();
        }

    }
}
