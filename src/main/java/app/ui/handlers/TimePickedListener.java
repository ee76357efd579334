/*
 * Serves two screens with one time-set callback, chosen by the type given at construction. Type 0
 * sets the start of the day period in ThemeLightDarkSelectDialog; DarkTimeSetListener sets its
 * end. Any other type writes the reminder hour and minute into NotificationSettingActivity's
 * DiaryPushModel and shows the formatted time.
 */
package app.ui.handlers;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.belritro.diarybook.main.databinding.DiaryReminderSettingsBinding;
import com.belritro.diarybook.main.databinding.ThemeTimeBinding;
import com.belritro.diarybook.main.ui.dialog.ThemeLightDarkSelectDialog;
import com.belritro.diarybook.main.ui.more.notificationsetting.NotificationSettingActivity;

import push.DiaryPushModel;

public final class TimePickedListener implements TimePickerDialog.OnTimeSetListener {
    /**
     * Decides how target is cast in onTimeSet; a target whose class does not match its type fails
     * with a ClassCastException.
     */
    public final int type;
    public final Object target;

    public TimePickedListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int i, int i2) {
        switch (this.type) {

            case 0: {
                ThemeLightDarkSelectDialog themeDialog = (ThemeLightDarkSelectDialog) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(themeDialog, "this$0");
                String formatTime = themeDialog.formatTime(i, i2);
                ThemeTimeBinding themeTimeBinding = themeDialog.mDataBinding;
                // lightTime and dayTimeStart change only when the binding exists; otherwise the
                // call throws before either is touched.
                if (themeTimeBinding != null) {
                    themeTimeBinding.lightTime.setText(formatTime);
                    themeDialog.dayTimeStart = formatTime;
                    return;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mDataBinding");
                    throw null;
                }
            }


            default: {
                NotificationSettingActivity notificationActivity = (NotificationSettingActivity) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(notificationActivity, "this$0");
                // The hour is set before the model is read again for the minute. If the first read
                // finds null, the call throws before anything changes.
                DiaryPushModel diaryPushModel = notificationActivity.mDiaryPushModel;
                if (diaryPushModel != null) {
                    diaryPushModel.setHour(i);
                    DiaryPushModel diaryPushModel2 = notificationActivity.mDiaryPushModel;
                    if (diaryPushModel2 != null) {
                        diaryPushModel2.setMinute(i2);
                        ((DiaryReminderSettingsBinding) notificationActivity.getBinding()).diaryPushTime.setText(notificationActivity.formatTime(i, i2));
                        return;
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mDiaryPushModel");
                        throw null;
                    }
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mDiaryPushModel");
                    throw null;
                }
            }
        }

    }
}
