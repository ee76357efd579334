/*
 * Builds one ItemTouchHelper around a DragSwipeCallback given this helper, holds drag and swipe
 * switches that both start off, and maps adapter positions past an optional header.
 */
package ui.adapter

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import callback.DragSwipeCallback
import app.diary.listeners.DiaryAdapter
import androidx.recyclerview.widget.ItemTouchHelper.Callback as TouchCallback

class DragSwipeHelper(val adapter: DiaryAdapter) {
    lateinit var itemTouchHelper: ItemTouchHelper
    var touchCallback: TouchCallback? = null
    var isDragEnabled = false
    var isSwipeEnabled = false
    /**
     * With a header, adapter position 3 maps to data index 2.
     */
    fun getHeaderAdjustedPosition(viewHolder: RecyclerView.ViewHolder): Int {
        val headerViewsCount = if (adapter.hasHeader()) 1 else 0
        return viewHolder.adapterPosition - headerViewsCount
    }

    init {
        val callback = DragSwipeCallback(this)
        itemTouchHelper = ItemTouchHelper(callback)
    }
}
