/*
 * Reacts to the range radio group in SelectDateRangeDialog by turning the checked button into a
 * numeric rangeType. It then passes an UpdateFromToLayoutJob for the dialog to vc.d_2.C. Only the
 * custom type 4 makes the "from" and "to" rows clickable; other types detach their click
 * listeners.
 */
package app.ui.handlers;

import android.widget.RadioGroup;

import com.belritro.diary.journal.R;
import com.belritro.diarybook.main.databinding.DateRangeFilterBinding;
import com.belritro.diarybook.main.ui.dialog.SelectDateRangeDialog;

import app.ui.listeners.SwitchClickListener;
import app.ui.listeners.MultiActionClickListener;

public final class DateRangeCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final SelectDateRangeDialog dialog;

    public DateRangeCheckListener(SelectDateRangeDialog dialog2) {
        this.dialog = dialog2;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        SelectDateRangeDialog this$0 = this.dialog;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Four buttons map to types 1 to 4. Any other checked id leaves rangeType at its previous
        // value, but the job and listener steps below still run with that value.
        if (i == R.id.h5) {
            this$0.rangeType = 1;
        } else if (i == R.id.hc) {
            this$0.rangeType = 2;
        } else if (i == R.id.hb) {
            this$0.rangeType = 3;
        } else if (i == R.id.h6) {
            this$0.rangeType = 4;
        }
        // rangeType is assigned before this call, so the job is built around a dialog that already
        // holds the new type.
        vc.d_2.C(sn.d0_2.b(), null, 0, new UpdateFromToLayoutJob(this$0, null), 3);
        // For type 4 the rows get a SwitchClickListener and a MultiActionClickListener, each built
        // with code 2. Any other type sets the listeners to null, so taps on the custom rows do
        // nothing.
        if (this$0.rangeType == 4) {
            // The binding is read again before each use. A null binding throws an
            // uninitialized-property exception, and throw null only ends the branch.
            DateRangeFilterBinding dateRangeFilterBinding = this$0.mDataBinding;
            if (dateRangeFilterBinding != null) {
                dateRangeFilterBinding.dateCustomFromLayout.setOnClickListener(new SwitchClickListener(this$0, 2));
                DateRangeFilterBinding dateRangeFilterBinding2 = this$0.mDataBinding;
                if (dateRangeFilterBinding2 != null) {
                    dateRangeFilterBinding2.dateCustomToLayout.setOnClickListener(new MultiActionClickListener(this$0, 2));
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mDataBinding");
                    throw null;
                }
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mDataBinding");
                throw null;
            }
        } else {
            DateRangeFilterBinding dateRangeFilterBinding3 = this$0.mDataBinding;
            if (dateRangeFilterBinding3 != null) {
                dateRangeFilterBinding3.dateCustomFromLayout.setOnClickListener(null);
                DateRangeFilterBinding dateRangeFilterBinding4 = this$0.mDataBinding;
                if (dateRangeFilterBinding4 != null) {
                    dateRangeFilterBinding4.dateCustomToLayout.setOnClickListener(null);
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mDataBinding");
                    throw null;
                }
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mDataBinding");
                throw null;
            }
        }
    }
}
