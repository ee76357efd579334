/*
 * Spaces a three-column grid: items after the first row get top spacing, and items outside the
 * first column get left spacing.
 */
package app.ui.handlers

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import density.DensityUtils

class GridSpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.set(0, 0, 0, 0)

        val position: Int = parent.getChildAdapterPosition(view)
        if (position >= 3) {
            outRect.top = spacing
            // With 10 items, positions 7 to 9 also get a 15dp bottom margin; a missing adapter
            // counts as 0 items.
            if (position >= (parent.adapter?.itemCount ?: 0) - 3) {
                outRect.bottom = DensityUtils.dp2px(15f)
            }
        }

        if (position % 3 != 0) {
            outRect.left = spacing
        }
    }

}
