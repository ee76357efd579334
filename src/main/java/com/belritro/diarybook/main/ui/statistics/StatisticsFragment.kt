/*
 * Fills the statistics tab by feeding three LiveData streams of StatisticsViewModel into updater
 * objects that draw the charts. A popup lets the user choose the date range of the mood-count
 * chart, and the choice is kept in moodCountRange. moodCountFilterOf turns that range into the
 * filter value the view model expects. Data is requested again on every resume and whenever the
 * tab is unhidden, always with the current range.
 */
package com.belritro.diarybook.main.ui.statistics

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.observer.StateViewModel
import com.belritro.diary.journal.R
import com.belritro.diarybook.base.BaseMainFragmentDB
import com.belritro.diarybook.main.databinding.StatisticsContentBinding
import statistics.KeepDaysUpdater
import statistics.MoodChartUpdater
import statistics.MoodCountUpdater
import statistics.StatisticsViewModel

/**
 * The statistics tab: the writing streak of the last seven days, the daily mood score over time,
 * and how often each mood was chosen within a selectable date range.
 */
class StatisticsFragment : BaseMainFragmentDB<StatisticsContentBinding, StateViewModel>() {

    companion object {
        /** Positions of the date range list, in the order the range popup adds them. */
        const val RANGE_7_DAYS = 0
        const val RANGE_30_DAYS = 1
        const val RANGE_90_DAYS = 2
        const val RANGE_ALL = 3

        /**
         * The filter StatisticsViewModel.requestMoodCountData expects for a range position: 2 the
         * last week, 1 the last month, 3 the last 90 days, 0 everything.
         */
        @JvmStatic
        fun moodCountFilterOf(rangePosition: Int): Int = when (rangePosition) {
            // For example, the 30-day entry (position 1) sends filter 1 and the 90-day entry sends
            // 3. RANGE_ALL and any other position send 0.
            RANGE_7_DAYS -> 2
            RANGE_30_DAYS -> 1
            RANGE_90_DAYS -> 3
            else -> 0
        }
    }

    /** Range the mood count chart shows, one of the RANGE_ positions. */
    var moodCountRange = RANGE_ALL
        private set

    /**
     * This is assigned in onViewCreated, and requestStatistics checks isInitialized so that
     * earlier calls do nothing.
     */
    private lateinit var statisticsViewModel: StatisticsViewModel

    override fun getLayoutId(): Int = R.layout.cp

    private fun contentBinding(): StatisticsContentBinding = binding as StatisticsContentBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is scoped to the fragment, so the same instance survives a recreation of
        // the fragment's view.
        statisticsViewModel = ViewModelProvider(this)[StatisticsViewModel::class.java]
        val keepDaysUpdater = KeepDaysUpdater(this)
        val moodChartUpdater = MoodChartUpdater(this)
        val moodCountUpdater = MoodCountUpdater(this)
        // Observing with viewLifecycleOwner drops these observers when the view is destroyed, so
        // they are not registered twice when it is recreated.
        statisticsViewModel.keepDayModelLiveData.observe(viewLifecycleOwner) { keepDaysUpdater(it) }
        statisticsViewModel.dayDataLiveData.observe(viewLifecycleOwner) { moodChartUpdater(it) }
        statisticsViewModel.moodCountLiveData.observe(viewLifecycleOwner) { moodCountUpdater(it) }

        val moodCountBinding = contentBinding().moodCountChartView.viewBinding
        // The label is taken from the stored range, so a recreated view names the range already
        // chosen.
        moodCountBinding.dateRange.text = rangeLabel(moodCountRange)
        moodCountBinding.dateRange.setOnClickListener { showRangePopup(it) }
    }

    override fun onResume() {
        super.onResume()
        // Diaries may have changed on other screens, so every visit recomputes the statistics.
        requestStatistics()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The main screen hides and shows its tabs instead of pausing them.
        if (!hidden && view != null) {
            requestStatistics()
        }
    }

    /**
     * Shows the mood counts of the range at position (see the RANGE_ constants) and names it on
     * the range selector.
     */
    fun selectMoodCountRange(position: Int) {
        // Invalid positions fall back to all dates. The view check lets the range be stored before
        // a view exists; onViewCreated then labels it, and the next requestStatistics sends its
        // filter.
        moodCountRange = if (position in RANGE_7_DAYS..RANGE_ALL) position else RANGE_ALL
        if (view == null) return
        contentBinding().moodCountChartView.viewBinding.dateRange.text = rangeLabel(moodCountRange)
        statisticsViewModel.requestMoodCountData(moodCountFilterOf(moodCountRange))
    }

    /**
     * Label of a range position, the same text the range popup lists.
     */
    fun rangeLabel(position: Int): String = when (position) {
        // The three day ranges fill the same format string with their day count, and every other
        // position, including RANGE_ALL, gets the all-dates text.
        RANGE_7_DAYS -> String.format(getString(R.string.kf), 7)
        RANGE_30_DAYS -> String.format(getString(R.string.kf), 30)
        RANGE_90_DAYS -> String.format(getString(R.string.kf), 90)
        else -> getString(R.string.a5)
    }

    private fun requestStatistics() {
        if (!::statisticsViewModel.isInitialized) return
        statisticsViewModel.requestData()
        // requestData is given no range, so the mood count is requested separately with the filter
        // of the current range.
        statisticsViewModel.requestMoodCountData(moodCountFilterOf(moodCountRange))
    }

    private fun showRangePopup(anchor: View) {
        val popup = androidx.appcompat.widget.ListPopupWindow(requireContext())
        // Labels are built in position order, so the clicked list position is the RANGE_ value
        // itself.
        val labels = (RANGE_7_DAYS..RANGE_ALL).map { rangeLabel(it) }
        popup.setAdapter(android.widget.ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, labels))
        popup.anchorView = anchor
        // This converts 100 dp to pixels; for example, a density of 3.0 gives a width of 300 px.
        popup.width = (100 * resources.displayMetrics.density).toInt()
        popup.isModal = true
        popup.setOnItemClickListener { _, _, position, _ ->
            selectMoodCountRange(position)
            popup.dismiss()
        }
        popup.show()
    }
}
