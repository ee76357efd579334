/*
 * Item decoration that adds 12dp of bottom space below the last item of the home list.
 */
package app.home

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import density.DensityUtils
import com.belritro.diarybook.main.ui.home.HomeFragment

class HomeSpacingDecoration(private val fragment: HomeFragment) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val childAdapterPosition = parent.getChildAdapterPosition(view)
        val size = fragment.diaryAdapter?.itemCount ?: 0
        // With 5 items only adapter position 4 gets the space; with no adapter the size is 0 and
        // no valid position matches.
        if (childAdapterPosition == (size - 1) ) {
            outRect.bottom = DensityUtils.dp2px(12f);
        }
    }
}
