/*
 * Fills the streak panel of the statistics screen from a KeepDays model when invoked as a
 * function. It sets seven day markers with weekday labels, the kept-day count and the longest
 * streak.
 */
package statistics

import com.belritro.diarybook.main.databinding.KeepStatisticsBinding
import com.belritro.diarybook.main.databinding.StatisticsContentBinding
import com.belritro.diarybook.main.ui.statistics.StatisticsFragment
import com.belritro.diary.journal.R
import model.KeepDayModel as KeepDays
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class KeepDaysUpdater(
  val fragment: StatisticsFragment
): (KeepDays) -> Unit
 {
  override fun invoke(it: KeepDays) {
    val keepDayLayout = keepDayLayout()
    with(keepDayLayout.viewBinding as KeepStatisticsBinding) {
      // Index i maps to day(i+1) and day(i+1)Text. Entries past the seventh are ignored, and with
      // fewer than seven entries the remaining views keep their old state.
      it.dayTypes().forEachIndexed { i, available ->
        val day = when (i) {
          0 -> day1
          1 -> day2
          2 -> day3
          3 -> day4
          4 -> day5
          5 -> day6
          6 -> day7
          else -> null
        }
        day?.let { view ->
          view.type = available
        }
        val text = when (i) {
          0 -> day1Text
          1 -> day2Text
          2 -> day3Text
          3 -> day4Text
          4 -> day5Text
          5 -> day6Text
          6 -> day7Text
          else -> null
        }
        text?.let {
          // Day i is labelled with the weekday of today plus (i − 6), so i = 0 is six days ago and
          // i = 6 is today. The "E" pattern gives the short weekday name in the default locale.
          val text = SimpleDateFormat("E").format(Date(getTimeInMillis(i - 6)))
          it.setText(text)
        }
      }
      dayKeepNum.setText("${it.keepCount()}")
      // R.string.cm must accept one format argument, the longest streak.
      maxDaysInRow.setText(keepDayLayout.resources.getString(R.string.cm).format(it.longestStreak()))
    }

  }

  private fun keepDayLayout() = (fragment.binding as StatisticsContentBinding).keepDayLayout

  private fun getTimeInMillis(nowAdd: Int) = Calendar.getInstance()
    .apply { add(Calendar.DATE, nowAdd) }.timeInMillis
}
