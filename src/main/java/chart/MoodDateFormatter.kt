/*
 * Labels chart x values with dates. The value is truncated to an index into the chart's moodData,
 * and that entry's timestamp is printed as day and abbreviated month.
 */
package chart

import com.belritro.diarybook.main.ui.statistics.widget.MoodChartView

import java.text.SimpleDateFormat

import com.github.mikephil.charting.formatter.ValueFormatter as d_2

class MoodDateFormatter(private val chart: MoodChartView) : d_2() {
    override fun a(value: Float): String {
        val index = value.toInt()
        val dataSize = chart.moodData?.size ?: 0
        // Null moodData or an index outside the list gives an empty label.
        return if (index in 0 until dataSize) {
            val timestamp = chart.moodData!![index].timestamp()
            val date = java.util.Date(timestamp)
            val formatter = SimpleDateFormat("dd.MMM")
            formatter.format(date)
        } else {
            ""
        }
    }
}
