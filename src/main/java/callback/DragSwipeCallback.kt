/*
 * ItemTouchHelper asks this callback which gestures a row allows, then calls onMove and onSwiped
 * as the user drags or swipes. The helper turns positions into indices into adapter.data, which is
 * changed first. The adapter is then notified with raw adapter positions so the RecyclerView
 * animates the right rows.
 */
package callback

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.diary.listeners.DiaryAdapter
import ui.adapter.DragSwipeHelper
import java.util.Collections

/**
 * ItemTouchHelper callback of a [DragSwipeHelper]: item rows drag up and down while the helper
 * allows dragging and swipe sideways while it allows swiping; header and footer rows do not move.
 * A move swaps the items in the adapter's data, a swipe removes the item.
 */
class DragSwipeCallback(private val helper: DragSwipeHelper) : ItemTouchHelper.Callback() {
    override fun isLongPressDragEnabled(): Boolean = helper.isDragEnabled

    override fun isItemViewSwipeEnabled(): Boolean = helper.isSwipeEnabled

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        if (viewHolder.itemViewType != DiaryAdapter.ITEM_VIEW) return makeMovementFlags(0, 0)
        val dragFlags = if (helper.isDragEnabled) ItemTouchHelper.UP or ItemTouchHelper.DOWN else 0
        val swipeFlags = if (helper.isSwipeEnabled) ItemTouchHelper.START or ItemTouchHelper.END else 0
        return makeMovementFlags(dragFlags, swipeFlags)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Moving only between rows of the same view type keeps items from landing among headers or
        // footers.
        if (viewHolder.itemViewType != target.itemViewType) return false
        val from = helper.getHeaderAdjustedPosition(viewHolder)
        val to = helper.getHeaderAdjustedPosition(target)
        val data = helper.adapter.data
        if (from !in data.indices || to !in data.indices) return false
        if (from < to) {
            // Adjacent swaps move the item one step at a time and keep the rows between in order:
            // moving index 1 to 3 in [a,b,c,d] swaps (1,2), then (2,3), giving [a,c,d,b].
            for (i in from until to) Collections.swap(data, i, i + 1)
        } else {
            for (i in from downTo to + 1) Collections.swap(data, i, i - 1)
        }
        helper.adapter.notifyItemMoved(viewHolder.adapterPosition, target.adapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = helper.getHeaderAdjustedPosition(viewHolder)
        val data = helper.adapter.data
        if (position !in data.indices) return
        data.removeAt(position)
        helper.adapter.notifyItemRemoved(viewHolder.adapterPosition)
    }
}
