/*
 * Sets each grid item's offsets from its column so that the gaps between columns match; the
 * constructor fixes includeEdge at false.
 */
package app.ui.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final boolean includeEdge;
    public final int spacing;
    public final int spanCount;

    public GridSpacingDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = false;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        recyclerView.getClass();
        int position = recyclerView.getChildAdapterPosition(view);
        int spanCount = this.spanCount;
        // A spanCount of 0 throws ArithmeticException; a position of -1 gives column -1, because
        // Java's % keeps the sign of the dividend.
        int column = position % spanCount;
        boolean includeEdge = this.includeEdge;
        int spacing = this.spacing;
        if (includeEdge) {
            rect.left = spacing - (((column * spacing) / spanCount));
            rect.right = ((column + 1) * spacing) / spanCount;
        } else {
            // Example with spanCount 3 and spacing 30: columns 0, 1 and 2 get left/right offsets
            // of 0/20, 10/10 and 20/0, so each inner gap totals 20 and the outer edges get none.
            rect.left = (column * spacing) / spanCount;
            rect.right = spacing - (((column + 1) * spacing) / spanCount);
        }
        // first row also gets spacing on top
        if (position < spanCount) {
            rect.top = spacing;
        }
        rect.bottom = spacing;
    }
}
