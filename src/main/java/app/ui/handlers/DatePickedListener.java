/*
 * Serves two screens with one date-set callback, chosen by the type given at construction. Type 0
 * stores the end of a custom range in SelectDateRangeDialog and shows it. Any other type copies
 * the picked year, month and day into DiaryActivity and lets it refresh.
 */
package app.ui.handlers;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.belritro.diarybook.main.databinding.DateRangeFilterBinding;
import com.belritro.diarybook.main.ui.dialog.SelectDateRangeDialog;
import com.belritro.diarybook.main.ui.diary.DiaryActivity;

import java.util.Calendar;

public final class DatePickedListener implements DatePickerDialog.OnDateSetListener {
    /**
     * Decides how target is cast in onDateSet; a target whose class does not match its type fails
     * there with a ClassCastException.
     */
    public final int type;
    public final Object target;

    public DatePickedListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
        switch (this.type) {

            case 0: {
                SelectDateRangeDialog dateRangeDialog = (SelectDateRangeDialog) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dateRangeDialog, "this$0");
                Calendar instance = Calendar.getInstance();
                instance.set(1, i);
                instance.set(2, i2);
                instance.set(5, i3);
                // Hour 11 + 12 = 23 plus minute 59 and second 59 make the "to" timestamp the last
                // second of the picked day. Picking the 5th gives 23:59:59 on the 5th, so that
                // whole day falls inside the range.
                instance.set(11, 11 + 12);
                instance.set(12, 59);
                instance.set(13, 59);
                long timeInMillis = instance.getTimeInMillis();
                dateRangeDialog.customToTime = timeInMillis;
                DateRangeFilterBinding dateRangeFilterBinding = dateRangeDialog.mDataBinding;
                if (dateRangeFilterBinding != null) {
                    dateRangeFilterBinding.dateCustomToText.setText(androidx.activity.v_2.u(timeInMillis));
                    return;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mDataBinding");
                    throw null;
                }
            }


            default: {
                DiaryActivity diaryActivity = (DiaryActivity) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(diaryActivity, "this$0");
                // The month stays zero-based as the picker gives it. refreshDate runs only after
                // all three fields are set, so it sees a complete date.
                diaryActivity.year = i;
                diaryActivity.month = i2;
                diaryActivity.day = i3;

                diaryActivity.refreshDate();

                return;
            }
        }

    }
}
