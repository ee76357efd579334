/*
 * Computes each cell's offsets from its adapter position and the grid's span count, with the dp
 * gap scaled to pixels by the screen density.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Even gaps between the cells of the welcome image grid: [spacingDp] between columns and between
 * rows, none at the outer edges.
 */
open class DayImageDecoration(private val spacingDp: Float = 8f) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val spacing = (spacingDp * view.resources.displayMetrics.density).toInt()
        val column = position % spanCount
        // Each cell gives up the same total width, so the columns stay equally wide.
        outRect.left = spacing * column / spanCount
        // For example, with 3 columns and a 24 px gap, column 0 gets 0 and 16, column 1 gets 8 and
        // 8, and column 2 gets 16 and 0. Each cell gives up 16 px in total.
        outRect.right = spacing - (column + 1) * spacing / spanCount
        // Every row except the first gets the gap above it.
        if (position >= spanCount) {
            outRect.top = spacing
        }
    }
}
