package app.scroll;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.belritro.zandroid.commonwidget.loadmore.LoadMoreFooterView;

import java.util.ArrayList;

import app.dispatch2.LayoutTypes;

/**
 * Tracks the last visible adapter position while scrolling, and checks for end-of-list when the
 * scroll state changes.
 */
public final class LoadMoreHolder extends RecyclerView.r_2 {
    public int[] lastPositions;
    public LoadMoreFooterView footerView = null;
    public int scrollState = 0;
    public int lastVisiblePosition = 0;
    public int layoutManagerType = 0;

    @Override
    public final void a(int i, RecyclerView recyclerView) {
        this.scrollState = i;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int childCount = layoutManager.I();
        int itemCount = layoutManager.M();
        // Needs more than one child, state 0, and the last visible position at or past the final
        // item. For example, with 20 items a last position of 19 qualifies. lastVisiblePosition
        // comes from the most recent call to b.
        if (childCount > 1 && this.scrollState == 0 && this.lastVisiblePosition >= itemCount - 1) {
            LoadMoreFooterView loadMoreFooterView = this.footerView;
            if (loadMoreFooterView != null) {
                loadMoreFooterView.getState();
            }
        }
    }

    @Override
    public final void b(RecyclerView recyclerView, int i, int i2) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Resolve the layout manager kind once: 1 linear, 2 staggered grid, 3 grid
        if (this.layoutManagerType == 0) {
            if (layoutManager instanceof LinearLayoutManager) {
                this.layoutManagerType = 1;
            } else if (layoutManager instanceof GridLayoutManager) {
                this.layoutManagerType = 3;
            } else {
                if (!(layoutManager instanceof StaggeredGridLayoutManager)) {
                    throw new RuntimeException("Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
                }
                this.layoutManagerType = 2;
            }
        }
        // The index picks which cast follows, so it must match the type codes set above.
        int index = LayoutTypes.toIndex(this.layoutManagerType);
        if (index != 0) {
            if (index != 1) {
                if (index == 2) {
                    this.lastVisiblePosition = ((GridLayoutManager) layoutManager).Z0();
                    return;
                }
                return;
            }
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            // Allocated once, sized to the span count at that time. If the span count later grows
            // past the array length, the check below throws.
            if (this.lastPositions == null) {
                int spanCount = staggeredGridLayoutManager.I;
                this.lastPositions = new int[spanCount];
            }
            int[] iArr = this.lastPositions;
            if (iArr == null) {
                int spanCount = staggeredGridLayoutManager.I;
                iArr = new int[spanCount];
            } else {
                int length = iArr.length;
                int spanCount = staggeredGridLayoutManager.I;
                if (length < spanCount) {
                    throw new IllegalArgumentException("Provided int[]'s size must be more than or equal to span count. Expected:" + spanCount + ", array size:" + iArr.length);
                }
            }
            int spanIndex = 0;
            while (true) {
                int spanCount = staggeredGridLayoutManager.I;
                if (spanIndex < spanCount) {
                    StaggeredGridLayoutManager.Span span = staggeredGridLayoutManager.J[spanIndex];
                    boolean reverseLayout = staggeredGridLayoutManager.P;
                    ArrayList<View> views = span.a;
                    int position;
                    // With a reversed layout each span is scanned forward from 0; otherwise it is
                    // scanned backward from its last view. Either way, one position is recorded
                    // per span.
                    if (reverseLayout) {
                        position = span.g(0, views.size(), false, true, false);
                    } else {
                        position = span.g(views.size() - 1, -1, false, true, false);
                    }
                    iArr[spanIndex] = position;
                    spanIndex++;
                } else {
                    // The furthest position across all spans wins. For example, spans reporting
                    // 10, 12 and 11 give 12.
                    int maxPosition = iArr[0];
                    for (int position : iArr) {
                        if (position > maxPosition) {
                            maxPosition = position;
                        }
                    }
                    this.lastVisiblePosition = maxPosition;
                    return;
                }
            }
        } else {
            this.lastVisiblePosition = ((LinearLayoutManager) layoutManager).Z0();
        }
    }
}
