/*
 * Runs one of three click actions chosen by actionId, with dialogRef and activityRef cast to the
 * types that action expects. Action 0 forwards a recent color string to the listener of
 * ColorPickerDialog. Action 1 closes a confirmation dialog and starts deleting the current diary.
 * Any other id closes a dialog, clears both stored lock codes and finishes SafeQuestionActivity
 * with RESULT_OK.
 */
package app.ui.handlers;

import android.app.Activity;
import android.view.View;

import app.datastore.DataStoreCore;
import app.tag.DiaryWithMedia;
import app.diary.tasks.DeleteDiaryTask;
import app.diary.tasks.DiaryDeleteAction;
import app.diary.tasks.DiaryViewModel;
import com.belritro.diarybook.main.ui.diary.DiaryDetailActivity;
import com.belritro.diarybook.main.ui.dialog.ColorPickerDialog;
import com.belritro.diarybook.main.ui.more.pin.SafeQuestionActivity;
import com.belritro.zandroid.dialog.common.CommonTitleMessageDialog;

public final class DialogActionClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object dialogRef;
    public final Object activityRef;

    public DialogActionClickListener(int actionId, Object dialogRef, Object activityRef) {
        this.actionId = actionId;
        this.dialogRef = dialogRef;
        this.activityRef = activityRef;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0: {
                ColorPickerDialog dialog = (ColorPickerDialog) this.dialogRef;
                // In this action activityRef holds a String, not an activity, and it is passed
                // unchanged to onRecentColorClick.
                String password = (String) this.activityRef;
                ColorPickerDialog.OnRecentColorClickListener callback = dialog.recentColorClickListener;
                // With no listener set, the click does nothing and the dialog stays open.
                if (callback != null) {
                    callback.onRecentColorClick(password);
                }
                break;
            }
            case 1: {
                CommonTitleMessageDialog dialog = (CommonTitleMessageDialog) this.dialogRef;
                DiaryDetailActivity activity = (DiaryDetailActivity) this.activityRef;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "$dialog");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                // The dialog is dismissed before the delete starts, so it is gone whatever the
                // delete's outcome.
                dialog.dismiss();
                DiaryViewModel mediaViewModel = (DiaryViewModel) activity.getViewModel();
                DiaryWithMedia diary = activity.currentDiary;
                // Throws if currentDiary is null, before any task is created.
                kotlin.jvm.internal.Intrinsics.checkNotNull(diary);
                DiaryDeleteAction deleteFinishAction = new DiaryDeleteAction(activity);
                // DeleteDiaryTask is given the view model, the diary and a DiaryDeleteAction bound
                // to the activity, and it is handed to vc.d_2.C together with sn.d0_2.b().
                vc.d_2.C(sn.d0_2.b(), null, 0, new DeleteDiaryTask(mediaViewModel, diary, deleteFinishAction, null), 3);
                break;
            }
            default: {
                CommonTitleMessageDialog dialog = (CommonTitleMessageDialog) this.dialogRef;
                SafeQuestionActivity activity = (SafeQuestionActivity) this.activityRef;
                int unused = SafeQuestionActivity.defaultCode;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "$dialog");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                dialog.dismiss();
                // Both "pin_code" and "pattern_pwd" are set to empty strings rather than removed.
                DataStoreCore.getInstance().putString("pin_code", "");
                DataStoreCore.getInstance().putString("pattern_pwd", "");
                // RESULT_OK is set before finish so that the caller receives it.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                break;
            }
        }
    }
}
