/*
 * Sets up the mood score card once the base class has inflated it. The icons of the mood column
 * get their mood index as tag, and the line colour is read from the theme once. The card holds no
 * drawing logic of its own: the chart and icons are filled through viewBinding, and moodData is
 * kept here for labelling the axis.
 */
package com.belritro.diarybook.main.ui.statistics.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ImageView
import com.belritro.diary.journal.R
import com.belritro.diarybook.main.databinding.MoodChartBinding
import model.DayScore

/**
 * Mood score card: a line of the daily mood score beside a column of mood icons. MoodChartUpdater
 * fills the chart and keeps the points in moodData, from which MoodDateFormatter labels the x axis.
 */
class MoodChartView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : BaseStatisticsLayout<MoodChartBinding>(context, attributeSet, defStyle) {

    /** Points currently drawn, oldest first; point n is drawn at x = n. */
    var moodData: List<DayScore>? = null

    /** Colour of the score line: the theme's primary colour. */
    val lineColor: Int = resolvePrimaryColor(context)

    /**
     * Runs after the base constructor, so viewBinding already holds the inflated layout.
     */
    init {
        tagMoodIcons()
    }

    override fun getContentLayoutId(): Int = R.layout.view_statistics_mood_chart

    /**
     * Tags each icon of the mood column with its position, the index of the mood it stands for;
     * MoodChartUpdater only updates icons carrying such a tag.
     */
    private fun tagMoodIcons() {
        // Only ImageView children count; other children are skipped and use up no index. E.g.
        // icon, divider, icon gives tags 0 and 1.
        val layout = viewBinding.moodImageLayout
        var moodIndex = 0
        for (i in 0 until layout.childCount) {
            val child = layout.getChildAt(i)
            if (child is ImageView) {
                child.tag = moodIndex++
            }
        }
    }

    /**
     * Only a plain colour value of colorPrimary is taken; anything else gives the fixed fallback
     * colour.
     */
    private fun resolvePrimaryColor(context: Context): Int {
        val value = TypedValue()
        if (context.theme.resolveAttribute(android.R.attr.colorPrimary, value, true)
            && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT
        ) {
            return value.data
        }
        return Color.parseColor("#4A90E2")
    }
}
