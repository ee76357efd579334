/*
 * Redraws the mood line chart on the statistics screen. It refreshes the mood icons beside the
 * chart and stores the points in moodData, then plots one point per entry at x = index. When there
 * are more than seven points, it widens the horizontal scale and moves the chart to the last
 * entry.
 */
package statistics

import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import androidx.activity.v_2
import app.font.MoodConfig
import chartaxis.VerticalAxis
import chartdata.ChartPoint
import chartdata.LineSeries
import chartdata.LineSeriesData
import chartjob.MoveJob
import chartjob.ViewportJob
import chartutil.ChartUnits
import com.belritro.diarybook.main.databinding.MoodChartBinding
import com.belritro.diarybook.main.databinding.StatisticsContentBinding
import com.belritro.diarybook.main.ui.statistics.StatisticsFragment
import com.belritro.diary.journal.R
import model.DayScore as MoodPoint

class MoodChartUpdater(
  val fragment: StatisticsFragment
): (List<MoodPoint>) -> Unit
{
  override fun invoke(it: List<MoodPoint>) {
    (fragment.binding as StatisticsContentBinding).moodChartView.run {
      val layout = binding().moodImageLayout
      val childCount = layout.childCount
      repeat(childCount) { i ->
        layout.getChildAt(i).run {
          // Only ImageView children tagged with an Int are touched. The tag indexes MoodConfig's
          // mood list and must be in range, or the lookup throws.
          if (this is ImageView && tag is Int) {
            val moodIndex = tag as Int
            MoodConfig.getInstance().getMoods()[moodIndex].let {
              setColorFilter(it.getColor())
              setImageResource(it.getIconRes())
            }
          }
        }
      }
      moodData = it

      // The list position becomes the x value, so entries are plotted in list order with no gaps.
      val entries = it.mapIndexed { idx, e ->
        ChartPoint(idx.toFloat(), e.value())
      }

      val dataSet = LineSeries(entries).apply {
        // Leaves exactly one colour, lineColor, in the series' colour list, creating the list if
        // it is absent.
        if (colors == null) {
          colors = ArrayList()
        }
        colors.clear()
        colors.add(lineColor)
        drawFilled = true
        fillDrawable =
          GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(v_2.k(R.color.e1), v_2.k(R.color.e9))
          )
        lineWidth = ChartUnits.dpToPx(1.5f)
        drawValues = false
      }

      val lineData = LineSeriesData(dataSet)

      binding().moodChart.setData(lineData)

      // Stays 1 for up to seven points. With 14 points it becomes 2, and with 10 it becomes about
      // 1.43; the value is passed to the second r call below.
      var scaleX = 1f
      if (it.size > 7) {
        scaleX = it.size / 7f
        binding().moodChart.run {
          // Move the viewport to the last entry, now or once the chart has its size
          val xValue = it.size - 1f
          val viewport = K
          val transformer = d(VerticalAxis.Side.LEFT)
          // The job is taken from MoveJob.pool instead of being constructed.
          val job: ViewportJob = MoveJob.pool.obtain() as MoveJob
          job.viewport = viewport
          job.xValue = xValue
          job.yValue = 0f
          job.transformer = transformer
          job.view = this
          if (K.chartHeight > 0f && K.chartWidth > 0f) {
            post(job)
          } else {
            V.add(job)
          }
        }
      }
      binding().moodChart.run {
        r(0f, 1f, 0f, 0f)
        r(scaleX, 1f, 0f, 0f)
        L.animateY(800)
      }
    }
  }

  private fun binding() = (fragment.binding as StatisticsContentBinding)
    .moodChartView.viewBinding as MoodChartBinding
}
