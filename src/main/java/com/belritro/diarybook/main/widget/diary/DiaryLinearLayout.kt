/*
 * A LinearLayout that copies its own height onto a registered list of views whenever its size
 * changes.
 */
package com.belritro.diarybook.main.widget.diary

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

class DiaryLinearLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {

    private val syncHeightViews = ArrayList<View>()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        for (view in syncHeightViews) {
            val lp = view.layoutParams
            // Views that already have the height are skipped, so no extra layout pass is requested
            // for them.
            if (lp.height != h) {
                lp.height = h
                view.layoutParams = lp
            }
        }
    }

    /**
     * Replaces the list. New views get the height only on the next size change.
     */
    fun setSyncHeightViews(syncHeightViewList: List<View>) {
        syncHeightViews.clear()
        syncHeightViews.addAll(syncHeightViewList)
    }
}
