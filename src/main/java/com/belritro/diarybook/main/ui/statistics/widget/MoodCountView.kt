/*
 * Prepares the mood count card. After the base class inflates the layout, the icons of the mood
 * row are tagged with their mood index. The values are filled in through viewBinding.
 */
package com.belritro.diarybook.main.ui.statistics.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.belritro.diary.journal.R
import com.belritro.diarybook.main.databinding.MoodStatisticsBinding

/**
 * Mood count card: a bar per mood above a row of mood icons, and the date range selector.
 * MoodCountUpdater fills the bars and icons.
 */
class MoodCountView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : BaseStatisticsLayout<MoodStatisticsBinding>(context, attributeSet, defStyle) {

    /**
     * viewBinding is set by the base constructor, which has finished by the time this block runs.
     */
    init {
        tagMoodIcons()
    }

    override fun getContentLayoutId(): Int = R.layout.ig

    /**
     * Tags each icon of the mood row with its position, which is the index of the mood it stands
     * for; MoodCountUpdater only updates icons carrying such a tag.
     */
    private fun tagMoodIcons() {
        val layout = viewBinding.moodImageLayout
        var moodIndex = 0
        // Only ImageViews are counted, so other views in the row do not shift the mood indexes.
        for (i in 0 until layout.childCount) {
            val child = layout.getChildAt(i)
            if (child is ImageView) {
                child.tag = moodIndex++
            }
        }
    }
}
