/*
 * Draws the mood-count bar chart. It refreshes the mood icons, turns the first ten numbers of the
 * list into bars at x = 0 to 9, colours them from a fixed palette and shows each value as an
 * integer.
 */
package statistics

import android.widget.ImageView
import androidx.activity.v_2
import app.font.MoodConfig
import chart.IntValueFormatter
import chartdata.BarPoint
import chartdata.BarSeries
import chartdata.BarSeriesData
import com.belritro.diarybook.main.databinding.MoodStatisticsBinding
import com.belritro.diarybook.main.databinding.StatisticsContentBinding
import com.belritro.diarybook.main.ui.statistics.StatisticsFragment
import com.belritro.diary.journal.R
import settings.AppSettings

class MoodCountUpdater(
  val fragment: StatisticsFragment
  ): (List<Number>) -> Unit
{
  override fun invoke(it: List<Number>) {
    (fragment.binding as StatisticsContentBinding).moodCountChartView.run {
      val layout = binding().moodImageLayout
      val childCount = layout.childCount
      repeat(childCount) { i ->
        layout.getChildAt(i).run {
          // Uses the same icon refresh as the line chart: the Int tag indexes MoodConfig's moods
          // and must be in range.
          if (this is ImageView && this.tag is Int) {
            val moodIndex = this.tag as Int
            MoodConfig.getInstance().getMoods()[moodIndex].let {
              setColorFilter(it.getColor())
              setImageResource(it.getIconRes())
            }
          }
        }
      }

      // The list needs at least ten elements, or this block throws IndexOutOfBoundsException.
      // Values are truncated with toInt, and anything past index 9 is ignored.
      val start = BarPoint(0.0f, it[0].toInt())
      val start1 = BarPoint(1.0f, it[1].toInt())
      val start2 = BarPoint(2.0f, it[2].toInt())
      val start3 = BarPoint(3.0f, it[3].toInt())
      val start4 = BarPoint(4.0f, it[4].toInt())
      val start5 = BarPoint(5.0f, it[5].toInt())
      val start6 = BarPoint(6.0f, it[6].toInt())
      val start7 = BarPoint(7.0f, it[7].toInt())
      val start8 = BarPoint(8.0f, it[8].toInt())
      val start9 = BarPoint(9.0f, it[9].toInt())
      val entries = ArrayList<BarPoint>()
      entries.add(start)
      entries.add(start1)
      entries.add(start2)
      entries.add(start3)
      entries.add(start4)
      entries.add(start5)
      entries.add(start6)
      entries.add(start7)
      entries.add(start8)
      entries.add(start9)
      val barSet = BarSeries(entries)

      // Ten colours listed in bar order: R.color.dz, then e0 through e8.
      val cols = ArrayList<Int>()
      cols.add(v_2.k(R.color.dz))
      cols.add(v_2.k(R.color.e0))
      cols.add(v_2.k(R.color.e1))
      cols.add(v_2.k(R.color.e2))
      cols.add(v_2.k(R.color.e3))
      cols.add(v_2.k(R.color.e4))
      cols.add(v_2.k(R.color.e5))
      cols.add(v_2.k(R.color.e6))
      cols.add(v_2.k(R.color.e7))
      cols.add(v_2.k(R.color.e8))
      // Only the colour list is reversed, not the bars. Under right-to-left, the first colour
      // becomes R.color.e8 and the last becomes R.color.dz, while values keep their x positions.
      if (AppSettings.isRtl()) {
        cols.reverse()
      }
      barSet.colors = cols
      barSet.drawValues = true
      barSet.setValueFormatter(IntValueFormatter())

      val data = BarSeriesData(barSet)
      // barWidth is set to 0.6, below the 1.0 spacing between x positions.
      data.barWidth = 0.6f
      binding().moodCountChart.setData(data)
      binding().moodCountChart.L.animateY(800)
    }
  }

  private fun binding() = (fragment.binding as StatisticsContentBinding)
    .moodCountChartView.viewBinding as MoodStatisticsBinding
}
