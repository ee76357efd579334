/*
 * Keeps the drag and swipe switches and the listener, and uses dataPosition to turn row holders
 * into data indices before changing the adapter data. onItemMoved shifts the item step by step and
 * then tells the adapter, while onItemSwiped removes it. Both notify the adapter with adapter
 * positions, so the header offset stays right.
 */
package draggable

import androidx.recyclerview.widget.RecyclerView
import app.diary.listeners.DiaryAdapter
import dragevents.DragListener
import java.util.Collections

/**
 * Reorders the rows of a [DiaryAdapter] by dragging, and removes them by swiping when that is on.
 * Positions given to it are adapter positions; the header row, if any, is not counted in the data.
 */
class DragModule(val adapter: DiaryAdapter) {
    var dragEnabled = false
    var swipeEnabled = false
    var dragListener: DragListener? = null

    /** The long-press listener registered by [DragToggleListener], if one was made. */
    var toggleListener: DragToggleListener? = null

    /** The data index of a row, or -1 for a header, footer or detached row. */
    fun dataPosition(holder: RecyclerView.ViewHolder): Int {
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return -1
        // In a list with a header, adapter position 3 is data index 2. Anything past the data,
        // such as a footer, falls outside the range and gives -1.
        val index = position - if (adapter.hasHeader()) 1 else 0
        return if (index in 0 until adapter.data.size) index else -1
    }

    fun onDragStart(holder: RecyclerView.ViewHolder) {
        dragListener?.onDragStart()
    }

    /** Moves the dragged row's item to the target row's place; returns whether it moved. */
    fun onItemMoved(source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val from = dataPosition(source)
        val to = dataPosition(target)
        if (from < 0 || to < 0 || from == to) return false
        if (from < to) {
            // Adjacent swaps move the item while keeping the others in order: moving from 1 to 3
            // turns [a,b,c,d] into [a,c,d,b].
            for (i in from until to) Collections.swap(adapter.data, i, i + 1)
        } else {
            for (i in from downTo to + 1) Collections.swap(adapter.data, i, i - 1)
        }
        adapter.notifyItemMoved(source.bindingAdapterPosition, target.bindingAdapterPosition)
        dragListener?.onDragMoving()
        return true
    }

    fun onDragEnd(holder: RecyclerView.ViewHolder) {
        dragListener?.onDragEnd()
    }

    /** Removes the swiped row's item. */
    fun onItemSwiped(holder: RecyclerView.ViewHolder) {
        val index = dataPosition(holder)
        if (index < 0) return
        val position = holder.bindingAdapterPosition
        adapter.data.removeAt(index)
        adapter.notifyItemRemoved(position)
    }
}
