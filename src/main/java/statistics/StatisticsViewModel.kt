/*
 * Builds diary statistics and publishes them through three LiveData fields instead of return
 * values. requestData loads all entries, derives the streak model through getKeepDayModel, and
 * computes one average mood score per date, sorted with DayScoreComparator. requestMoodCountData
 * picks a set of entries by filter index and counts them by their mood's position in MoodConfig's
 * list. Both run in coroutines on the main dispatcher, so assigning value is allowed there.
 */
package statistics

import android.app.Application
import androidx.activity.v_2
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.font.MoodConfig
import app.observer.StateViewModel
import diary.db.ServiceLocator
import app.tag.DiaryEntry
import java.util.Calendar
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import model.DayScore
import model.KeepDayModel
import qj.DiaryCounter

internal class StatisticsViewModel(application: Application) : StateViewModel(application) {

    val keepDayModelLiveData = MutableLiveData<KeepDayModel>()
    val dayDataLiveData = MutableLiveData<List<DayScore>>()
    /**
     * Always ten counts: index i counts entries whose mood is at position i in MoodConfig's list.
     * Moods at position 10 or later, and unknown mood ids, are not counted.
     */
    val moodCountLiveData = MutableLiveData<List<Int>>()

    fun requestData() {
        viewModelScope.launch {

            val entries = DiaryCounter.getInstance().getAllEntries()

            // 坚持
            keepDayModelLiveData.value = getKeepDayModel(entries)

            // 心情指数
            val dayDataList = ArrayList<DayScore>()
            // Groups by the date() string, so entries sharing that string share one average.
            // LinkedHashMap keeps first-seen order, but the final sort decides the output order.
            val groupedEntries = LinkedHashMap<String, ArrayList<DiaryEntry>>()
            for (entry in entries)
                groupedEntries.getOrPut(entry.date(), { ArrayList() }).add(entry)
            for (dayEntries in groupedEntries.values) {
                var total = 0.0f
                for (entry in dayEntries) {
                    val selectedMoodIcon =
                        MoodConfig.getInstance().getMoods().firstOrNull { it.id() == entry.moodId() }
                    // A mood id missing from the config scores 5. For example, a day with a
                    // score-8 mood and an unknown mood averages (8 + 5) / 2 = 6.5.
                    total += selectedMoodIcon?.score() ?: 5
                }
                // Each group is created together with its first add, so size is at least 1 and
                // this never divides by zero.
                val score = total / dayEntries.size
                dayDataList.add(DayScore(dayEntries[0].timestamp(), score))
            }
            dayDataLiveData.value = dayDataList.sortedWith(DayScoreComparator())
        }
    }

    fun requestMoodCountData(filterIndex: Int) {
        MainScope().launch {

            val dataTab = DiaryCounter.getInstance()
            // Index 1 selects month entries and 2 week entries. Index 3 queries the database from
            // 7,776,000,000 ms before now, with hour, minute and second set to 0, up to a second
            // reading of the current time. Any other index selects all entries.
            val list = when (filterIndex) {
                1 -> dataTab.getMonthEntries()
                2 -> dataTab.getWeekEntries()
                3 -> {
                    val cal = Calendar.getInstance()
                    cal.timeInMillis = System.currentTimeMillis() - 7776000000L
                    cal.set(Calendar.HOUR_OF_DAY, 0)
                    cal.set(Calendar.MINUTE, 0)
                    cal.set(Calendar.SECOND, 0)
                    val db = ServiceLocator.getInstance().database
                    db.diaryDao().getEntriesBetween(cal.timeInMillis, System.currentTimeMillis())
                }

                else -> dataTab.getAllEntries()
            }

            val moodCategories = MoodConfig.getInstance().getMoods()
            var category0 = 0
            var category1 = 0
            var category2 = 0
            var category3 = 0
            var category4 = 0
            var category5 = 0
            var category6 = 0
            var category7 = 0
            var category8 = 0
            var category9 = 0

            for (entry in list) {
                val selectedMood = moodCategories.firstOrNull { it.id() == entry.moodId() }
                if (selectedMood != null) {
                    // indexOf returns the first position equal to the matched mood. That position,
                    // not the mood id, picks the counter.
                    val index = moodCategories.indexOf(selectedMood)
                    when (index) {
                        0 -> category0++
                        1 -> category1++
                        2 -> category2++
                        3 -> category3++
                        4 -> category4++
                        5 -> category5++
                        6 -> category6++
                        7 -> category7++
                        8 -> category8++
                        9 -> category9++
                        else -> { /* nothing */
                        }
                    }
                }
            }

            val data = listOf(
                category0,
                category1,
                category2,
                category3,
                category4,
                category5,
                category6,
                category7,
                category8,
                category9
            )
            moodCountLiveData.value = data
        }
    }

    /**
     * Returns the run length containing the first entry of entries, the last run after sorting,
     * and seven markers for day offsets -6 to 0. Empty input gives 0, 0 and markers from lookups
     * only.
     */
    private suspend fun getKeepDayModel(entries: List<DiaryEntry>) : KeepDayModel {
        // 本周坚持记录
        val moon = ArrayList<Int>()

        // moon is filled in ascending order from -6 to 0, so its last element is the marker for
        // offset 0.
        for (day in -6..0) {
            val entriesDay =  DiaryCounter.getInstance().getEntriesByDate(v_2.s(day))
            val mode = if (!entriesDay.isNullOrEmpty()) 1 else{
                if(day == 0) 2 //今天还没有记录
                else 3 //往日没有记录
            }
            moon.add(mode)
        }

        // 总坚持记录
        val totals = ArrayList<Int>()
        val uniqueDateSet = HashSet<String>()
        val uniqueEntryList = ArrayList<DiaryEntry>()
        for (entry in entries) {
            val date = entry.date()
            // HashSet.add returns false for a date already seen, so only the first entry per date
            // is kept, in input order.
            if (uniqueDateSet.add(date)) {
                uniqueEntryList.add(entry)
            }
        }
        var cont = if (uniqueEntryList.isNotEmpty()) 1 else 0
        // Walks from the end toward index 0, comparing each date with the one before it.
        // Neighbours one day apart in either direction extend cont, so ascending and descending
        // input both work. For dates 5, 4, 3, 1 this gives totals [1, 3].
        for (i in uniqueEntryList.indices.reversed()) {
            val currentEntry = uniqueEntryList[i]
            val previousEntry = if (i > 0) uniqueEntryList[i - 1] else null
            if (previousEntry != null) {
                val currentDate = Calendar.getInstance()
                val previousDate = Calendar.getInstance()
                currentDate.timeInMillis = v_2.q(currentEntry.date())
                previousDate.timeInMillis = v_2.q(previousEntry.date())
                // Calendar rolls over months and years, and comparing only year, month and day
                // ignores the time of day. The later -2 step leaves currentDate one day before its
                // own date.
                currentDate.add(Calendar.DAY_OF_MONTH, 1)
                if (currentDate[Calendar.YEAR] == previousDate[Calendar.YEAR] &&
                    currentDate[Calendar.MONTH] == previousDate[Calendar.MONTH] &&
                    currentDate[Calendar.DAY_OF_MONTH] == previousDate[Calendar.DAY_OF_MONTH]
                ) {
                    cont++
                } else {
                    // Also accept the previous entry being one day before the current one
                    currentDate.add(Calendar.DAY_OF_MONTH, -2)
                    if (currentDate[Calendar.YEAR] == previousDate[Calendar.YEAR] &&
                        currentDate[Calendar.MONTH] == previousDate[Calendar.MONTH] &&
                        currentDate[Calendar.DAY_OF_MONTH] == previousDate[Calendar.DAY_OF_MONTH]
                    ) {
                        cont++
                    } else {
                        // A gap closes the finished run and starts a new one at the current date.
                        totals.add(cont)
                        cont = 1
                    }
                }
            } else {
                // Index 0 has no predecessor, so the run that reaches it is always added last.
                totals.add(cont)
            }
        }
        // end must be read before the sort below, because sorting reorders totals in place.
        var end = if (totals.isNotEmpty()) totals[totals.size - 1] else 0
        if(end > 0){
            val yesterdayEntries = DiaryCounter.getInstance().getEntriesByDate(v_2.s(-1))
            val no1 = yesterdayEntries.isNullOrEmpty()
            val toadyEntries = DiaryCounter.getInstance().getEntriesByDate(v_2.s(0))
            val no2 = toadyEntries.isNullOrEmpty()
            if(no1 && no2) end = 0 //排除断开的情况
            //else保持end不变
        }

        // 最长坚持记录
        val max =
            if (totals.isNotEmpty()) {
                // With a single run, the sort is skipped and that run is used. Otherwise the value
                // is the last element after sorting with IntComparator.
                if (totals.size > 1) {
                    totals.sortWith(IntComparator())
                }
                totals[totals.size -1]
            } else {
                0
            }

        return KeepDayModel(end, max, moon)
    }

}
