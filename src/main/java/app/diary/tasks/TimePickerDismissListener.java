/*
 * Dismiss listener that follows a closed dialog with a time picker. The picker is seeded from the
 * activity's hour and minute fields and reports to a DiaryTimeSetListener.
 */
package app.diary.tasks;

import android.app.TimePickerDialog;
import android.content.DialogInterface;

import com.belritro.diarybook.main.ui.diary.DiaryActivity;

import app.font.DiarySettings;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TimePickerDismissListener implements DialogInterface.OnDismissListener {
    public final DiaryActivity activity;

    public TimePickerDismissListener(DiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        DiaryActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The picker opens only when the configured time format contains HH or hh, matched
        // case-sensitively; it always uses 12-hour mode, because the last argument is false.
        if (StringsKt.contains(DiarySettings.getTimeFormat(), "HH", false) || StringsKt.contains(DiarySettings.getTimeFormat(),
                "hh", false)) {
            (new TimePickerDialog(activity, new DiaryTimeSetListener(activity),
                    activity.hour, activity.minute, false)).show();
        }
    }
}
