/*
 * Spaces search result rows: the first row gets 6dp on top, the last gets 1dp on top plus 6dp
 * below, and the others get 1dp on top.
 */
package app.search

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belritro.diarybook.main.ui.search.SearchResultActivity
import density.DensityUtils

class SearchResultItemDecoration(private val activity: SearchResultActivity) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // A view being removed reports -1 (NO_POSITION) here.
        val holder = parent.getChildAdapterPosition(view)
        // A single item matches this first branch, so it gets the 6dp top gap but no bottom gap.
        if (holder == 0) {
            outRect.top = DensityUtils.dpToPx(6f)
        } else if (holder == activity.mDiaryListAdapter.itemCount - 1) {
            outRect.top = DensityUtils.dpToPx(1f)
            outRect.bottom = DensityUtils.dpToPx(6f)
        } else {
            outRect.top = DensityUtils.dpToPx(1f)
        }
    }

}
