/*
 * Saves whether 12-hour time is selected, then rebuilds the dialog's radio list of time formats
 * from TimeFormats. Finally it checks the option for the current format.
 */
package app.ui.handlers;

import android.content.Context;
import android.widget.RadioGroup;

import com.belritro.diary.journal.R;
import com.belritro.diarybook.main.databinding.TimeFormatBinding;
import com.belritro.diarybook.main.ui.dialog.SelectTimeFormatDialog;

import app.datastore.DataStoreCore;
import app.font.TimeFormats;

public final class TimeFormatCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final SelectTimeFormatDialog dialog;

    public TimeFormatCheckListener(SelectTimeFormatDialog dialog2) {
        this.dialog = dialog2;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        SelectTimeFormatDialog this$0 = this.dialog;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Stored as true only when the checked id is R.id.ot; any other id stores false.
        DataStoreCore.Companion.getInstance().putBoolean("diary_time_12_hours", i == R.id.ot);
        TimeFormatBinding timeFormatBinding = this$0.mDataBinding;
        if (timeFormatBinding != null) {
            // Existing options are removed first, so repeated changes do not pile up duplicate
            // radio buttons.
            timeFormatBinding.radioFormatGroup.removeAllViews();
            Context requireContext = this$0.requireContext();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
            String[] formats = TimeFormats.getFormats(requireContext);
            int i3 = 0;
            int i4 = 0;
            // i3 and i4 advance together, so each format is added with its own position; three
            // formats get indices 0, 1 and 2. i5 = i5 leaves the bound fixed, and an empty array
            // adds nothing.
            for (int i5 = formats.length; i3 < i5; i5 = i5) {
                this$0.addFormatOption(i4, formats[i3]);
                i4++;
                i3++;
            }
            TimeFormatBinding timeFormatBinding2 = this$0.mDataBinding;
            if (timeFormatBinding2 != null) {
                // Runs after the options exist, so a radio id for the current format can be
                // checked.
                timeFormatBinding2.radioFormatGroup.check(TimeFormats.getRadioId(TimeFormats.getCurrentFormat()));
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
