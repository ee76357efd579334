package app.calendar

import androidx.lifecycle.Observer
import app.font.MoodConfig
import com.belritro.diarybook.main.databinding.CalendarBinding
import com.belritro.diarybook.main.ui.calendar.CalendarFragment
import com.haibin.calendarview.Calendar
import mood2.DateMoodModel
import kotlin.math.roundToInt

/**
 * Keeps the fragment's day list and marks every day that has diaries on the calendar, coloured by
 * the mood nearest to the day's average.
 */
class CalendarLiveDataObserver(private val fragment: CalendarFragment) : Observer<List<DateMoodModel>> {
    override fun onChanged(value: List<DateMoodModel>) {
        fragment.diaryList.clear()
        fragment.diaryList.addAll(value)
        val binding = fragment.binding as? CalendarBinding ?: return
        val moods = MoodConfig.getInstance().getMoods()
        val schemes = HashMap<String, Calendar>()
        for (model in value) {
            val key = model.dateString
            val moodId = model.mood.roundToInt()
            val calendar = Calendar()
            calendar.year = key.substring(0, 4).toInt()
            calendar.month = key.substring(4, 6).toInt()
            calendar.day = key.substring(6, 8).toInt()
            calendar.scheme = moodId.toString()
            // A mood id with no matching icon keeps the view's default scheme colour.
            moods.firstOrNull { it.id == moodId }?.let { calendar.schemeColor = it.imageColor }
            schemes[calendar.toString()] = calendar
        }
        binding.calendarView.setSchemeDate(schemes)
    }
}
