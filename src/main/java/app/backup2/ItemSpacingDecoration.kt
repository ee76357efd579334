package app.backup2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Every item gets a 1-pixel top gap except the first adapter position.
        if (parent.getChildAdapterPosition(view) != 0) {
            // 设置1像素的间距
            outRect.top = 1
        }
    }
}
