/*
 * Insets every list item by 12 dp left and right and 6 dp above and below, so neighbouring rows
 * end up 12 dp apart (6 + 6).
 */
package com.belritro.diarybook.main.ui.diary.template

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import density.DensityUtils

class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect, view: View,
        parent: RecyclerView, state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.left = DensityUtils.dp2px(12f)
        outRect.right = DensityUtils.dp2px(12f)
        outRect.top = DensityUtils.dp2px(6f)
        outRect.bottom = DensityUtils.dp2px(6f)
    }
}
