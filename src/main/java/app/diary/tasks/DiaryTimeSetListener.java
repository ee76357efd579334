/*
 * Receives the time picked in a TimePickerDialog and stores it in the DiaryActivity's selected
 * hour and minute.
 */
package app.diary.tasks;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import kotlin.jvm.internal.Intrinsics;

import com.belritro.diarybook.main.ui.diary.DiaryActivity;

public final class DiaryTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final DiaryActivity activity;

    public DiaryTimeSetListener(DiaryActivity diaryActivity) {
        this.activity = diaryActivity;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int i, int i2) {
        DiaryActivity diaryActivity = this.activity;
        Intrinsics.checkNotNullParameter((Object) diaryActivity, "this$0");
        diaryActivity.selectedHour = i;
        diaryActivity.selectedMinute = i2;
        // Fields are set first so updateTimeView shows the new time; the hour is 0–23 as
        // TimePickerDialog reports it.
        diaryActivity.updateTimeView();
    }
}
