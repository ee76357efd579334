package app.diary.tasks;

import android.app.TimePickerDialog;
import android.content.DialogInterface;

import com.belritro.diarybook.main.ui.diary.DiaryActivity;

import app.font.DiarySettings;
import runtime.Intrinsics;
import text.StringUtils2;

public final class TimePickerDismissListener implements DialogInterface.OnDismissListener {
    public final DiaryActivity activity;

    public TimePickerDismissListener(DiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        DiaryActivity activity = this.activity;
        Intrinsics.e(activity, "this$0");
        // Reopens the picker at the activity's current hour and minute only when the time format
        // contains "HH" or "hh". Otherwise, dismissal just closes it.
        if (StringUtils2.contains(DiarySettings.getTimeFormat(), "HH") || StringUtils2.contains(DiarySettings.getTimeFormat(),
                "hh")) {
            (new TimePickerDialog(activity, new DiaryTimeSetListener(activity),
                    activity.hour, activity.minute, false)).show();
        }
    }
}
