package app.calendar

import androidx.recyclerview.widget.RecyclerView
import com.belritro.diarybook.main.databinding.CalendarBinding
import com.belritro.diarybook.main.ui.calendar.CalendarFragment

/**
 * Folds the month calendar into a week row while the diary list scrolls down, and unfolds it when
 * the list is back at its top.
 */
class CalendarScrollListener(private val fragment: CalendarFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layout = (fragment.binding as? CalendarBinding)?.calendarLayout ?: return
        if (dy > 0 && layout.isExpand) {
            layout.shrink()
        } else if (dy < 0 && !recyclerView.canScrollVertically(-1) && !layout.isExpand) {
            layout.expand()
        }
    }
}
