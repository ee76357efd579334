package app.calendar

import androidx.lifecycle.Observer
import app.tag.DiaryWithMedia
import com.belritro.diarybook.main.ui.calendar.CalendarFragment

/**
 * Shows the selected day's diaries in the calendar screen's list.
 */
class DiaryListObserver(private val fragment: CalendarFragment) : Observer<List<DiaryWithMedia>> {
    override fun onChanged(value: List<DiaryWithMedia>) {
        fragment.diaryAdapter?.updateItems(value)
    }
}
