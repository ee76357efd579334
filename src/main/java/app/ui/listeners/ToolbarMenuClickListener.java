/*
 * Writes the month the calendar turned to into the header of the calendar fragment's binding; any
 * type other than 10 does nothing.
 */
package app.ui.listeners;

import com.belritro.diarybook.main.databinding.CalendarBinding;
import com.belritro.diarybook.main.ui.calendar.CalendarFragment;
import com.haibin.calendarview.CalendarView;

/**
 * Month-change listener of the calendar screen (type 10): the header shows the month the calendar
 * turned to. The target must be the CalendarFragment.
 */
public final class ToolbarMenuClickListener implements CalendarView.OnMonthChangeListener {

    public final Object target;
    public final int type;

    public ToolbarMenuClickListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    /**
     * month is 1-12 as the calendar reports it; formatMonthYear takes the zero-based month.
     */
    @Override
    public void onMonthChange(int year, int month) {
        if (type == 10) {
            // For example, month 3 from the calendar becomes formatMonthYear(year, 2).
            CalendarFragment fragment = (CalendarFragment) target;
            // instanceof also fails on a null binding, so a fragment without a binding is skipped
            // instead of crashing.
            if (fragment.binding instanceof CalendarBinding) {
                ((CalendarBinding) fragment.binding).monthText.setText(fragment.formatMonthYear(year, month - 1));
            }
        }
    }
}
