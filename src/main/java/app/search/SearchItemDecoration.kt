/*
 * Gives every search list item a 12dp top gap, converted to pixels, with no side or bottom offset.
 */
package app.search

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import density.DensityUtils

class SearchItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // set overwrites whatever the super call wrote.
        outRect.set(0, DensityUtils.dpToPx(12f), 0, 0)
    }

}
