package app.calendar

import com.belritro.diarybook.main.databinding.CalendarBinding
import com.belritro.diarybook.main.ui.calendar.CalendarFragment
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView

/**
 * Selecting a day shows its month in the header and its diaries in the list.
 */
class CalendarSelectListener(private val fragment: CalendarFragment) : CalendarView.OnCalendarSelectListener {

    override fun onCalendarOutOfRange(calendar: Calendar) {
        // Days outside the view's range cannot be selected; nothing changes.
    }

    override fun onCalendarSelect(calendar: Calendar, isClick: Boolean) {
        (fragment.binding as? CalendarBinding)?.monthText?.text =
            fragment.formatMonthYear(calendar.year, calendar.month - 1)
        fragment.viewModel?.selectDate(calendar.year, calendar.month, calendar.day)
    }
}
