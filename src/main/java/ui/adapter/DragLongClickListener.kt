/*
 * Starts an ItemTouchHelper drag for the row's ViewHolder, stored under R.id.view_holder_tag, when
 * dragging is enabled; the long click is consumed either way.
 */
package ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belritro.diary.journal.R

class DragLongClickListener(val dragHelper: DragSwipeHelper) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        if (dragHelper.isDragEnabled) {
            val viewHolder = v.getTag(R.id.view_holder_tag) as RecyclerView.ViewHolder
            dragHelper.itemTouchHelper.startDrag(viewHolder)
        }
        return true
    }
}
