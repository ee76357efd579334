/*
 * Handles clicks for three screens by actionType. Code 0 signs the user out of Google and, on
 * success, calls DriveHelper.refresh. Code 1 builds and shows a color picker for text styling. Any
 * other code runs an edit action on an EditText in the diary screen. The second object is typed
 * KeyEvent.Callback because both Activity and View implement that interface, which lets one field
 * hold the backup activity, a RoundImageView or an EditText.
 */
package app.backup2;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.skydoves.colorpickerview.ColorPickerView;
import com.skydoves.colorpickerview.flag.BubbleFlag;
import com.belritro.diary.journal.R;
import com.belritro.diarybook.main.ui.backupAndRestore.GoogleDriverBackupActivity;
import com.belritro.diarybook.main.ui.dialog.ColorPickerDialogBuilder;
import com.belritro.diarybook.main.ui.dialog.DiaryEditTextStyleDialog;
import com.belritro.diarybook.main.ui.diary.DiaryActivity;
import com.belritro.zandroid.commonwidget.RoundImageView;
import com.belritro.zandroid.dialog.common.CommonTitleMessageDialog;

import callbacks.ColorResultListener;
import app.ui.handlers.ColorSelectListener;
import app.ui.handlers.DismissClickListener;
import density.DensityUtils;
import drive.DriveHelper;
import kotlin.jvm.internal.Intrinsics;
import login.GoogleLoginManager;

public final class EditorClickListener implements View.OnClickListener {
    public final int actionType;
    public final Object first;
    public final KeyEvent.Callback second;

    /**
     * Unlike ActionClickListener, actionType comes last here; first can be any object, while
     * second is limited to KeyEvent.Callback types.
     */
    public EditorClickListener(Object first, KeyEvent.Callback second, int actionType) {
        this.actionType = actionType;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        int actionType = this.actionType;
        KeyEvent.Callback callback = this.second;
        Object obj = this.first;
        switch (actionType) {
            case 0:
                CommonTitleMessageDialog dialog = (CommonTitleMessageDialog) obj;
                GoogleDriverBackupActivity backupActivity = (GoogleDriverBackupActivity) callback;
                int reminderIntervalDefault = GoogleDriverBackupActivity.REMINDER_INTERVAL_DEFAULT;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Intrinsics.checkNotNullParameter(backupActivity, "this$0");
                dialog.dismiss();
                // Reading an unset lateinit manager throws UninitializedPropertyAccessException
                // here instead of returning null.
                GoogleLoginManager googleLoginManager = backupActivity.mGoogleLoginManager;
                if (googleLoginManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mGoogleLoginManager");
                    throw null;
                }
                // DriveHelper.refresh runs only when signOut(true) reports success; a false result
                // leaves the screen as it was, with the dialog already closed.
                if (googleLoginManager.signOut(true)) {
                    DriveHelper.refresh(backupActivity, true);
                    return;
                }
                return;
            case 1:
                DiaryEditTextStyleDialog styleDialog = (DiaryEditTextStyleDialog) obj;
                RoundImageView colorSelectImage = (RoundImageView) callback;
                int defaultAlign = DiaryEditTextStyleDialog.DEFAULT_ALIGN;
                Intrinsics.checkNotNullParameter(styleDialog, "this$0");
                Intrinsics.checkNotNullParameter(colorSelectImage, "$colorSelectImage");
                ColorPickerDialogBuilder builder = new ColorPickerDialogBuilder(styleDialog.getContext(), 0);
                ColorPickerView colorPickerView = builder.colorPickerView;
                // Setting a preference name makes the skydoves picker save and restore its
                // selection under DiaryColorPicker; this step is skipped when the builder has no
                // picker view.
                if (colorPickerView != null) {
                    colorPickerView.setPreferenceName("DiaryColorPicker");
                }
                // The positive button hands the chosen color to ColorSelectListener together with
                // the style dialog and colorSelectImage; the negative button only dismisses.
                builder.setPositiveButton(styleDialog.getString(R.string.c_), new ColorSelectListener(styleDialog, colorSelectImage));
                builder.setNegativeButton(styleDialog.getString(R.string.bh), new DismissClickListener());
                builder.alphaSlideBarEnabled = true;
                builder.brightnessSlideBarEnabled = true;
                builder.bottomSpace = DensityUtils.dp2px(DensityUtils.dp2px(12.0f));
                builder.colorPickerView.setFlagView(new BubbleFlag(styleDialog.getContext()));
                // The dialog must be created first because ColorResultListener takes it as an
                // argument, so the listener is attached after create() and before show().
                Dialog pickerDialog = builder.create();
                Intrinsics.checkNotNullExpressionValue(pickerDialog, "create(...)");
                builder.actionListener = new ColorResultListener(4, styleDialog, colorSelectImage, pickerDialog);
                pickerDialog.show();
                return;
            default:
                DiaryActivity diaryActivity = (DiaryActivity) obj;
                EditText editText = (EditText) callback;
                int diaryValue = DiaryActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(diaryActivity, "this$0");
                Intrinsics.checkNotNullParameter(editText, "$editText");
                // The EditText and the activity are wrapped in an EditTextCallback and handed to
                // runEditAction.
                diaryActivity.runEditAction(new DiaryActivity.EditTextCallback(editText, diaryActivity));
                return;
        }
    }
}
