/*
 * Turns the date picked for the start of a custom range into a timestamp at the beginning of that
 * local day. It stores the timestamp in the dialog's customFromTime and shows the text from
 * androidx.activity.v_2.u in the "from" field.
 */
package app.ui.handlers;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.belritro.diarybook.main.databinding.DateRangeFilterBinding;
import com.belritro.diarybook.main.ui.dialog.SelectDateRangeDialog;

import java.util.Calendar;

public final class CustomFromDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final SelectDateRangeDialog dialog;

    public CustomFromDateSetListener(SelectDateRangeDialog dialog2) {
        this.dialog = dialog2;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
        SelectDateRangeDialog this$0 = this.dialog;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        Calendar instance = Calendar.getInstance();
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. The picker's month is
        // zero-based like Calendar's, so it is set unchanged. HOUR_OF_DAY, MINUTE and SECOND are
        // then zeroed so the range opens at 00:00:00.
        instance.set(1, i);
        instance.set(2, i2);
        instance.set(5, i3);
        instance.set(11, 0);
        instance.set(12, 0);
        instance.set(13, 0);
        long timeInMillis = instance.getTimeInMillis();
        // The timestamp is stored before the binding check, so customFromTime is already updated
        // even if the binding is uninitialized and the call throws.
        this$0.customFromTime = timeInMillis;
        DateRangeFilterBinding dateRangeFilterBinding = this$0.mDataBinding;
        if (dateRangeFilterBinding != null) {
            dateRangeFilterBinding.dateCustomFromText.setText(androidx.activity.v_2.u(timeInMillis));
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mDataBinding");
            throw null;
        }
    }
}
