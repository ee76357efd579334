/*
 * Before each test the database is emptied and refilled through ServiceLocator with four diaries.
 * Each test then starts the app through LaunchActivity and drives the Search, Calendar or
 * Statistics screen, checking both the adapters' data and the texts of rows on screen. Results
 * arrive from work off the main thread, so waitFor polls in real time while idling the main
 * looper. Rows exist only after layout, which layOut forces before textsUnder reads the visible
 * texts. moodA and moodB, set before each test, are the mood ids the assertions compare against.
 */
package com.belritro.diary.journal

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.font.MoodConfig
import app.tag.DiaryEntry
import app.tag.DiaryRecord
import app.tag.DiaryTag
import app.tag.DiaryWithMedia
import chartdata.BarSeriesData
import com.belritro.diary.launch.LaunchActivity
import com.belritro.diarybook.main.databinding.CalendarBinding
import com.belritro.diarybook.main.databinding.DiaryEditBinding
import com.belritro.diarybook.main.databinding.KeepStatisticsBinding
import com.belritro.diarybook.main.databinding.MoodChartBinding
import com.belritro.diarybook.main.databinding.MoodStatisticsBinding
import com.belritro.diarybook.main.databinding.StatisticsContentBinding
import com.belritro.diarybook.main.ui.calendar.CalendarFragment
import com.belritro.diarybook.main.ui.diary.DiaryActivity
import com.belritro.diarybook.main.ui.diary.DiaryDetailActivity
import com.belritro.diarybook.main.ui.home.HomeFragment
import com.belritro.diarybook.main.ui.main.MainActivity
import com.belritro.diarybook.main.ui.search.SearchActivity
import com.belritro.diarybook.main.ui.search.SearchResultActivity
import com.belritro.diarybook.main.ui.statistics.StatisticsFragment
import com.belritro.diarybook.main.ui.statistics.widget.KeepItemDayView
import com.haibin.calendarview.BaseMonthView
import diary.db.ServiceLocator
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * With four diaries on three days (today twice, yesterday, three days ago) and two moods, a new
 * user searches them from Home by a word and by a mood, sees the days marked on the Calendar tab and lists a day's
 * diaries by tapping it, and reads the mood counts and kept days on the Statistics tab.
 * Two diaries carry the tag "Outdoors" and one "Food": the search screen's tag list finds the two,
 * and tapping a found diary opens it; the Statistics tab's mood line has one point per day.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class SearchCalendarStatisticsTest {

    /**
     * Runs the tasks already due on the main looper without moving its clock on.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls for up to 10 s of wall-clock time. Each round idles the main looper, checks done, then
     * sleeps 20 ms so background threads can progress. After the deadline it idles once more and
     * asserts, so a late but finished result still passes and a missing one fails naming what.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            idle()
            if (done()) return
            Thread.sleep(20)
        }
        idle()
        assertTrue("timed out waiting for $what", done())
    }

    /**
     * Collects, depth first, the text of every TextView that is itself VISIBLE. A parent's
     * visibility is not checked, so callers pass the view whose rows they mean.
     */
    private fun textsUnder(view: View, out: MutableList<String> = ArrayList()): List<String> {
        if (view is TextView && view.visibility == View.VISIBLE) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) textsUnder(view.getChildAt(i), out)
        return out
    }

    /**
     * Collects every view under view that is an instance of type, the root included, in
     * depth-first order.
     */
    private fun <T : View> findAll(view: View, type: Class<T>, out: MutableList<T> = ArrayList()): List<T> {
        if (type.isInstance(view)) out.add(type.cast(view)!!)
        if (view is ViewGroup) for (i in 0 until view.childCount) findAll(view.getChildAt(i), type, out)
        return out
    }

    private fun layOut(view: View) {
        // Measures and lays out at exactly 720 by 4000 px; 720 px is the 360dp width at xhdpi, 2
        // px per dp. RecyclerViews create rows only during layout, so without this the row texts
        // would be missing. 4000 px leaves room for every row.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY)
        )
        view.layout(0, 0, 720, 4000)
    }

    private inline fun <reified T> shown(main: MainActivity): T =
        main.supportFragmentManager.fragments.first { it is T && it.isVisible } as T

    /**
     * Adapter items as a set of diary titles, so order does not matter; every item must be a
     * DiaryWithMedia or the cast throws.
     */
    private fun titles(list: List<Any>) = list.map { (it as DiaryWithMedia).diary.title }.toSet()

    /**
     * Ids of the first and third configured moods. Three diaries use moodA and one uses moodB.
     */
    private var moodA = 0
    private var moodB = 0

    /** Midnight of the day [daysAgo] before today, plus [hour] hours. */
    private fun timeOf(daysAgo: Int, hour: Int): Long {
        // Example: timeOf(1, 9) is yesterday's local midnight plus 9 × 3,600,000 = 32,400,000 ms.
        val c = Calendar.getInstance()
        c.set(Calendar.HOUR_OF_DAY, 0); c.set(Calendar.MINUTE, 0); c.set(Calendar.SECOND, 0); c.set(Calendar.MILLISECOND, 0)
        c.add(Calendar.DAY_OF_MONTH, -daysAgo)
        return c.timeInMillis + hour * 3_600_000L
    }

    private fun save(time: Long, mood: Int, title: String, text: String, tags: List<DiaryTag> = emptyList()) {
        // The day string is the diary's date as yyyy-MM-dd in the default locale. runBlocking
        // makes the insert complete before save returns.
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(time))
        val entry = DiaryEntry.create(day, time, mood, title, text, 0)
        // The text goes in as the editor saves it: one text part under the title.
        val diary = DiaryWithMedia(entry, emptyList(), listOf(DiaryRecord.create(0, text)), tags, emptyList())
        runBlocking { ServiceLocator.getInstance().db.diaryDao().insertDiaryWithMedia(diary) }
    }

    @Before
    fun fourDiariesOnThreeDays() {
        // The database outlives one test class in this JVM: start as a new user.
        val clear = Thread { ServiceLocator.getInstance().db.clearAllTables() }
        // Room rejects clearAllTables on the main thread, which is where Robolectric runs the
        // test, so it runs on its own thread. join makes the inserts below come after the
        // clearing.
        clear.start(); clear.join()
        // Indices 0 and 2 are used, so at least three moods must be configured.
        val moods = MoodConfig.getInstance().getMoods()
        moodA = moods[0].getId()
        moodB = moods[2].getId()
        val outdoors = DiaryTag.create("Outdoors")
        val food = DiaryTag.create("Food")
        // Diaries fall on today at 9 and 10, yesterday at 9 and three days ago at 9, so two days
        // ago stays empty. Outdoors tags Morning walk and Old friend; Food tags Lunch.
        save(timeOf(0, 9), moodA, "Morning walk", "Saw the river at dawn.", listOf(outdoors))
        save(timeOf(0, 10), moodB, "Lunch", "Soup with bread.", listOf(food))
        save(timeOf(1, 9), moodA, "Exam day", "Passed the maths exam.")
        save(timeOf(3, 9), moodA, "Old friend", "Met Anna at the station.", listOf(outdoors))
    }

    private fun startMain(): MainActivity {
        // Like PinLockTest's start, except the started intent's class is not checked and only
        // tasks already due run after MainActivity's setup.
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        val next = shadowOf(launch).nextStartedActivity
        assertNotNull("LaunchActivity started nothing", next)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        idle()
        return main
    }

    @Test
    fun searchFindsTheOneEntryWithTheWord() {
        val main = startMain()
        // The first bottom tab shows HomeFragment. Its toolbar is the one whose menu holds item
        // bh, and performing that item must start SearchActivity.
        main.findViewById<View>(R.id.main_bottom_bar_tab1)!!.performClick()
        idle()
        val home = shown<HomeFragment>(main)
        val toolbar = findAll(home.requireView(), Toolbar::class.java).first { it.menu.findItem(R.id.bh) != null }
        assertTrue(toolbar.menu.performIdentifierAction(R.id.bh, 0))
        idle()
        val intent = shadowOf(main).nextStartedActivity
        assertNotNull("the search item opened nothing", intent)
        assertEquals(SearchActivity::class.java.name, intent.component!!.className)
        val search = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
        idle()
        val b = search.binding

        // Nothing typed: the mood and tag choices show, and no diary is listed.
        assertEquals(View.VISIBLE, b.searchMoodTagLayout.visibility)
        assertTrue(search.mDiaryListAdapter.data.isEmpty())

        // "river" appears only in Morning walk's text, so that is the only title, and the list
        // takes the place of the mood and tag choices.
        b.searchEditView.setText("river")
        waitFor("the search result") { titles(search.mDiaryListAdapter.data) == setOf("Morning walk") }
        assertEquals(View.VISIBLE, b.searchDiaryListView.visibility)
        assertEquals(View.GONE, b.searchMoodTagLayout.visibility)
        layOut(b.root)
        val rows = textsUnder(b.searchDiaryListView)
        assertTrue("search shows $rows", rows.contains("Morning walk"))
        assertFalse(rows.contains("Lunch") || rows.contains("Exam day") || rows.contains("Old friend"))

        // Another word, in one diary's text and another's title: the shown row makes way for two.
        b.searchEditView.setText("ri")
        // "ri" matches "river" in Morning walk's text and "friend" in Old friend's title. Lunch's
        // "bread" and Exam day's "maths" contain no "ri".
        waitFor("the second search") { titles(search.mDiaryListAdapter.data) == setOf("Morning walk", "Old friend") }
        layOut(b.root)
        val twoRows = textsUnder(b.searchDiaryListView)
        assertTrue("search shows $twoRows", twoRows.containsAll(listOf("Morning walk", "Old friend")))
        assertFalse(twoRows.contains("Lunch") || twoRows.contains("Exam day"))

        // Only spaces: the list stays up but a blank word finds nothing.
        b.searchEditView.setText("   ")
        waitFor("the blank search") { search.mDiaryListAdapter.data.isEmpty() }
        assertEquals(View.VISIBLE, b.searchDiaryListView.visibility)
        layOut(b.root)
        assertTrue(textsUnder(b.searchDiaryListView).isEmpty())

        // Cleared again: back to the mood and tag choices, the list is hidden.
        b.searchEditView.setText("")
        idle()
        assertEquals(View.VISIBLE, b.searchMoodTagLayout.visibility)
        assertEquals(View.GONE, b.searchDiaryListView.visibility)

        // The first mood icon lists the three diaries of that mood.
        val moodIcon = b.moodContentLayout.getChildAt(0)
        // Mood icons carry their mood id as tag. The first must be moodA, and its click starts
        // SearchResultActivity listing moodA's three diaries.
        assertEquals(moodA, moodIcon.tag)
        moodIcon.performClick()
        idle()
        val resultIntent = shadowOf(search).nextStartedActivity
        assertEquals(SearchResultActivity::class.java.name, resultIntent.component!!.className)
        val result = Robolectric.buildActivity(SearchResultActivity::class.java, resultIntent).setup().get()
        waitFor("the mood search") {
            titles(result.mDiaryListAdapter.data) == setOf("Morning walk", "Exam day", "Old friend")
        }
        layOut(result.binding.root)
        val moodRows = textsUnder(result.binding.searchDiaryListView)
        assertTrue("mood search shows $moodRows", moodRows.containsAll(listOf("Morning walk", "Exam day", "Old friend")))
        assertFalse(moodRows.contains("Lunch"))

        // The tag list names both tags; "Outdoors" lists its two diaries.
        waitFor("the tag list") { textsUnder(b.tagListLayout).containsAll(listOf("Outdoors", "Food")) }
        val tagView = findAll(b.tagListLayout, TextView::class.java).first { it.text.toString() == "Outdoors" }
        tagView.performClick()
        idle()
        val tagIntent = shadowOf(search).nextStartedActivity
        assertNotNull("the tag opened nothing", tagIntent)
        assertEquals(SearchResultActivity::class.java.name, tagIntent.component!!.className)
        val tagResult = Robolectric.buildActivity(SearchResultActivity::class.java, tagIntent).setup().get()
        waitFor("the tag search") { titles(tagResult.mDiaryListAdapter.data) == setOf("Morning walk", "Old friend") }
        assertEquals("Outdoors", tagResult.getToolbar().title.toString())
        layOut(tagResult.binding.root)
        val list = tagResult.binding.searchDiaryListView
        val tagRows = textsUnder(list)
        assertTrue("tag search shows $tagRows", tagRows.containsAll(listOf("Morning walk", "Old friend")))
        assertFalse(tagRows.contains("Lunch") || tagRows.contains("Exam day"))

        // Tapping a found diary opens it on the detail screen.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { textsUnder(it).contains("Old friend") }
        row.performClick()
        // Robolectric keeps one queue of started screens: the main screen's one-time notification
        // permission request (made once its pending actions run) may come first; skip it.
        val started = ArrayList<android.content.Intent>()
        waitFor("the diary detail to open") {
            shadowOf(tagResult).nextStartedActivity?.let { started.add(it) }
            started.any { it.component?.className == DiaryDetailActivity::class.java.name }
        }
        val detailIntent = started.first { it.component?.className == DiaryDetailActivity::class.java.name }
        val detail = Robolectric.buildActivity(DiaryDetailActivity::class.java, detailIntent).setup().get()
        // The binding comes through DiaryActivity's getBinding, cast to DiaryEditBinding. The
        // title fills in later, and once it does, the laid-out tree must show the diary's text.
        val detailBinding = (detail as DiaryActivity).getBinding() as DiaryEditBinding
        waitFor("the detail to show the diary") {
            detailBinding.diaryEditContentLayout.titleView.text.toString() == "Old friend"
        }
        layOut(detailBinding.root)
        assertTrue(textsUnder(detailBinding.root).any { it.contains("Met Anna at the station.") })
    }

    @Test
    fun calendarMarksTheDaysAndListsATappedDay() {
        val main = startMain()
        main.findViewById<View>(R.id.main_bottom_bar_tab2)!!.performClick()
        idle()
        val calendar = shown<CalendarFragment>(main)
        val b = calendar.binding as CalendarBinding
        // yyyyMMdd keys for days 0, 1 and 3 must be exactly the calendar's scheme keys: one per
        // day with diaries, with today's two diaries sharing one key.
        val keys = listOf(0, 1, 3).map { SimpleDateFormat("yyyyMMdd", Locale.US).format(Date(timeOf(it, 9))) }
        waitFor("the calendar marks") { b.calendarView.schemeDate.keys == keys.toSet() }

        // Today is selected first and lists today's two diaries.
        waitFor("today's diaries") { titles(calendar.diaryAdapter!!.data) == setOf("Morning walk", "Lunch") }

        layOut(calendar.requireView())
        val today = Calendar.getInstance()
        // The month page on screen is the BaseMonthView for the current year and month.
        // Calendar.MONTH counts from 0 and the page's month from 1, hence the + 1.
        val page = findAll(b.calendarView, BaseMonthView::class.java).first {
            it.year == today.get(Calendar.YEAR) && it.month == today.get(Calendar.MONTH) + 1
        }
        // The visible month page marks the three days (those of it that fall on the page).
        val marked = page.H.filter { it.hasScheme() }.map { it.toString() }.toSet()
        // Days 1 and 3 may fall in the previous month and be missing from this page, so only a
        // subset is required, but it must include today.
        assertTrue("marked $marked", marked.isNotEmpty() && keys.toSet().containsAll(marked))
        assertTrue(marked.contains(keys[0]))

        val expected = mapOf(0 to setOf("Morning walk", "Lunch"), 1 to setOf("Exam day"), 3 to setOf("Old friend"))
        var tapped = 0
        // Yesterday and three days ago are tapped before today, so each tap moves the selection
        // off the day shown before. A day missing from the page, or shown there as part of another
        // month, is skipped.
        for (daysAgo in listOf(1, 3, 0)) {
            val index = page.H.indexOfFirst { it.toString() == keys[listOf(0, 1, 3).indexOf(daysAgo)] }
            if (index < 0 || !page.H[index].isCurrentMonth) continue
            // The page is treated as 7 columns by 6 rows, and the tap lands in the centre of the
            // cell. Example: index 10 is column 10 % 7 = 3, row 10 / 7 = 1, so x = 3.5 w and y =
            // 1.5 h.
            val w = page.width / 7f
            val h = page.height / 6f
            val x = w * (index % 7) + w / 2
            val y = h * (index / 7) + h / 2
            val t = SystemClock.uptimeMillis()
            // A down and an up at one point, 50 ms apart, make one tap. After the idle, the
            // adapter and the laid-out rows must show that day's titles.
            page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
            page.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
            idle()
            assertEquals(expected[daysAgo], titles(calendar.diaryAdapter!!.data))
            layOut(calendar.requireView())
            val rows = textsUnder(b.diaryRecyclerView)
            assertTrue("day $daysAgo lists $rows", rows.containsAll(expected[daysAgo]!!))
            tapped++
        }
        // Today belongs to the current month, so it is never skipped and at least one tap happens.
        assertTrue(tapped >= 1)
    }

    @Test
    fun statisticsCountsTheMoodsAndTheKeptDays() {
        val main = startMain()
        // The fourth tab shows StatisticsFragment; the kept-day and mood-count views expose their
        // bindings through viewBinding.
        main.findViewById<View>(R.id.main_bottom_bar_tab4)!!.performClick()
        idle()
        val statistics = shown<StatisticsFragment>(main)
        val content = statistics.binding as StatisticsContentBinding
        val keep = content.keepDayLayout.viewBinding as KeepStatisticsBinding
        val moodCount = content.moodCountChartView.viewBinding as MoodStatisticsBinding

        // Today and yesterday make the current run of 2 days, also the longest.
        waitFor("the kept days") { keep.dayKeepNum.text.toString() == "2" }
        // Two days ago has no diary, so three days ago forms a separate run of 1 and the longest
        // run is 2, shown through string cm.
        assertEquals(statistics.getString(R.string.cm).format(2), keep.maxDaysInRow.text.toString())
        // The last seven days, oldest first: written 3 days ago, yesterday and today.
        val days = listOf(keep.day1, keep.day2, keep.day3, keep.day4, keep.day5, keep.day6, keep.day7)
        // Oldest first, day4, day6 and day7 are three days ago, yesterday and today, the written
        // days. They share one value, and day7's value is also checked against TYPE_RECORDED.
        assertEquals(listOf(3, 3, 3, 1, 3, 1, 1), days.map { it.type })
        assertEquals(KeepItemDayView.TYPE_RECORDED, keep.day7.type)

        // Three diaries of the first mood, one of the third, none of the others.
        waitFor("the mood counts") { moodCount.moodCountChart.data != null }
        val data = moodCount.moodCountChart.data as BarSeriesData
        // Entry 0 holds the three moodA diaries and entry 2 the one moodB diary, matching moods[0]
        // and moods[2] from setup.
        val counts = data.series.entries.map { it.y.toInt() }
        assertEquals(listOf(3, 0, 1, 0, 0, 0, 0, 0, 0, 0), counts)
        // These checks tie the count order to the mood ids that setup chose.
        assertEquals(moodA, MoodConfig.getInstance().getMoods()[0].getId())
        assertTrue(moodA != moodB)

        // The mood line: one point per day, oldest first, at the average score of the day's moods.
        val chartView = content.moodChartView
        // The data is ready once it holds three points, one per day with diaries.
        waitFor("the mood line") { chartView.moodData?.size == 3 }
        val moods = MoodConfig.getInstance().getMoods()
        val scoreA = moods[0].getScore().toFloat()
        val scoreB = moods[2].getScore().toFloat()
        val points = chartView.moodData!!
        // Today's point takes its time from the day's latest diary (the database lists newest first).
        assertEquals(listOf(timeOf(3, 9), timeOf(1, 9), timeOf(0, 10)), points.map { it.timestamp() })
        // A day with one diary scores that diary's mood. Today's point averages scoreA and scoreB;
        // scores 5 and 3, for example, would give 4.
        assertEquals(listOf(scoreA, scoreA, (scoreA + scoreB) / 2), points.map { it.value() })
        val line = (chartView.viewBinding as MoodChartBinding).moodChart.data!!
        // The drawn line places the points at x = 0, 1, 2 by index rather than by time, with the
        // same scores as y.
        assertEquals(listOf(0f, 1f, 2f), line.series.entries.map { it.x })
        assertEquals(listOf(scoreA, scoreA, (scoreA + scoreB) / 2), line.series.entries.map { it.y })
    }
}
