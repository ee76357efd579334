/*
 * Handles the time picked for the end of the day period in the theme dialog. It formats hour and
 * minute with the dialog's formatTime, shows the result in the darkTime text and saves it as
 * dayTimeEnd.
 */
package app.ui.handlers;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.belritro.diarybook.main.databinding.ThemeTimeBinding;
import com.belritro.diarybook.main.ui.dialog.ThemeLightDarkSelectDialog;

public final class DarkTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final ThemeLightDarkSelectDialog dialog;

    public DarkTimeSetListener(ThemeLightDarkSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int i, int i2) {
        ThemeLightDarkSelectDialog this$0 = this.dialog;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        String formatTime = this$0.formatTime(i, i2);
        ThemeTimeBinding themeTimeBinding = this$0.mDataBinding;
        // The text and dayTimeEnd are changed only when the binding exists; an uninitialized
        // binding throws before dayTimeEnd is touched.
        if (themeTimeBinding != null) {
            themeTimeBinding.darkTime.setText(formatTime);
            this$0.dayTimeEnd = formatTime;
            return;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mDataBinding");
        throw null;
    }
}
