/*
 * Connects ItemTouchHelper to a DragModule. The helper asks this callback which rows may move and
 * how, and the callback passes moves, swipes and the start and end of each drag to the module.
 * dragging remembers the holder picked up in onSelectedChanged, so clearView reports onDragEnd
 * only for that same holder.
 */
package dragcallback

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.diary.listeners.DiaryAdapter
import draggable.DragModule

/**
 * ItemTouchHelper callback of a [DragModule]: item rows drag in [dragMoveFlags] directions while the
 * module allows dragging (a long press starts it) and swipe in [swipeMoveFlags] directions while it
 * allows swiping. Header and footer rows do not move.
 */
class DragItemTouchCallback(val module: DragModule) : ItemTouchHelper.Callback() {
    var dragMoveFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
    var swipeMoveFlags = ItemTouchHelper.END

    private var dragging: RecyclerView.ViewHolder? = null

    override fun isLongPressDragEnabled(): Boolean = module.dragEnabled

    override fun isItemViewSwipeEnabled(): Boolean = module.swipeEnabled

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        if (viewHolder.itemViewType != DiaryAdapter.ITEM_VIEW) return makeMovementFlags(0, 0)
        // Swipe flags are zeroed while swiping is off, so a row can still be dragged but never
        // swiped away.
        return makeMovementFlags(dragMoveFlags, if (module.swipeEnabled) swipeMoveFlags else 0)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Rows of different view types never swap, so an item cannot be dropped onto a header or
        // footer slot.
        if (viewHolder.itemViewType != target.itemViewType) return false
        return module.onItemMoved(viewHolder, target)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        module.onItemSwiped(viewHolder)
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // super runs first. An idle state with a null holder is skipped here, because the drag end
        // is reported from clearView.
        super.onSelectedChanged(viewHolder, actionState)
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
            dragging = viewHolder
            module.onDragStart(viewHolder)
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        if (dragging === viewHolder) {
            dragging = null
            module.onDragEnd(viewHolder)
        }
    }
}
