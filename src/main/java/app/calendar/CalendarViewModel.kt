package app.calendar

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.observer.StateViewModel
import app.tag.DiaryWithMedia
import diary.db.DiaryDBManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mood2.DateMoodModel
import java.util.Calendar

/**
 * Data behind the calendar screen: every diary, the days that hold diaries (with their mood for
 * the calendar marks) and the diaries of the selected day.
 */
class CalendarViewModel(application: Application) : StateViewModel(application) {

    /** Diaries written on the selected day, newest first. */
    val diaryListLiveData = MutableLiveData<List<DiaryWithMedia>>()

    /** One entry per day that holds at least one diary; dateString is the calendar key yyyyMMdd. */
    val calendarLiveData = MutableLiveData<List<DateMoodModel>>()

    /** All diaries from the last load. */
    var allDiaries: List<DiaryWithMedia> = emptyList()
        private set

    /** Selected day as year, month (1-12) and day of month; today until the user picks another. */
    var selectedYear: Int
        private set
    var selectedMonth: Int
        private set
    var selectedDay: Int
        private set

    init {
        val today = Calendar.getInstance()
        selectedYear = today.get(Calendar.YEAR)
        selectedMonth = today.get(Calendar.MONTH) + 1
        selectedDay = today.get(Calendar.DAY_OF_MONTH)
    }

    /**
     * Reads every diary on the IO dispatcher, then publishes the marked days and the selected
     * day's list.
     */
    suspend fun loadCalendarData() {
        val diaries = withContext(Dispatchers.IO) {
            DiaryDBManager.getInstance().db.diaryDao().getDiaryWithMediaList(0L, Long.MAX_VALUE)
                .map { DiaryWithMedia(it.diary, it.mediaList, it.textList, it.tagList, it.stickerList) }
        }
        allDiaries = diaries
        calendarLiveData.value = buildDateMoods(diaries)
        diaryListLiveData.value = diariesOf(selectedYear, selectedMonth, selectedDay)
    }

    /** month is 1-12, as the calendar view reports it. */
    fun selectDate(year: Int, month: Int, day: Int) {
        selectedYear = year
        selectedMonth = month
        selectedDay = day
        diaryListLiveData.value = diariesOf(year, month, day)
    }

    /** Diaries of one day from the loaded list, newest first. */
    fun diariesOf(year: Int, month: Int, day: Int): List<DiaryWithMedia> {
        val key = dateKey(year, month, day)
        return allDiaries.filter { dateKeyOf(it.diary.date) == key }
            .sortedByDescending { it.diary.time }
    }

    companion object {

        /** Same form as the calendar view's day keys: 2024, 3, 7 gives "20240307". */
        fun dateKey(year: Int, month: Int, day: Int): String =
            String.format("%04d%02d%02d", year, month, day)

        fun dateKeyOf(timeMillis: Long): String {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = timeMillis
            return dateKey(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH)
            )
        }

        /**
         * Groups the diaries by day; the mood of a day is the average of its diaries' moods, and
         * the month is 1-12. Days come out in date order.
         */
        fun buildDateMoods(diaries: List<DiaryWithMedia>): List<DateMoodModel> {
            val byDay = diaries.groupBy { dateKeyOf(it.diary.date) }
            return byDay.keys.sorted().map { key ->
                val moods = byDay.getValue(key).map { it.diary.mood.toFloat() }
                DateMoodModel(moods.average().toFloat(), key.substring(4, 6).toInt(), key)
            }
        }
    }
}
