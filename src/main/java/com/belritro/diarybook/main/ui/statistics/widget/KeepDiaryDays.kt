/*
 * Binds the streak card to its layout and nothing more; the base class inflates it and exposes the
 * binding, and the values shown are set from outside.
 */
package com.belritro.diarybook.main.ui.statistics.widget

import android.content.Context
import android.util.AttributeSet
import com.belritro.diary.journal.R
import com.belritro.diarybook.main.databinding.KeepStatisticsBinding

/**
 * Streak card: seven day markers with their weekday labels, the current streak and the longest
 * streak. KeepDaysUpdater fills it from the statistics data.
 */
class KeepDiaryDays @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : BaseStatisticsLayout<KeepStatisticsBinding>(context, attributeSet, defStyle) {

    /**
     * Must be the layout whose generated binding is KeepStatisticsBinding; the binding type is not
     * checked at inflation.
     */
    override fun getContentLayoutId(): Int = R.layout.ie
}
