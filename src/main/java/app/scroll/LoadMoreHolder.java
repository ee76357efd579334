/*
 * Scroll listener that tracks the last visible adapter position of a RecyclerView so the list end
 * can be detected when scrolling stops. onScrolled resolves the layout manager kind on its first
 * call and caches it, then updates lastVisiblePosition on every scroll. onScrollStateChanged
 * compares that stored position with the current item count before consulting the footer view.
 * Until onScrolled has run, lastVisiblePosition stays 0.
 */
package app.scroll;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.belritro.zandroid.commonwidget.loadmore.LoadMoreFooterView;

import app.dispatch2.LayoutTypes;

public final class LoadMoreHolder extends RecyclerView.OnScrollListener {
    /**
     * Per-span buffer for staggered grids, allocated lazily with the span count seen at that time.
     */
    public int[] lastPositions;
    public LoadMoreFooterView footerView = null;
    /**
     * Latest state passed to onScrollStateChanged; 0 is RecyclerView.SCROLL_STATE_IDLE.
     */
    public int scrollState = 0;
    public int lastVisiblePosition = 0;
    /**
     * 0 means unresolved; once set, it is never re-resolved, even if the RecyclerView's layout
     * manager changes.
     */
    public int layoutManagerType = 0;

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
        this.scrollState = i;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int childCount = layoutManager.getChildCount();
        int itemCount = layoutManager.getItemCount();
        // End check: with itemCount 20 and lastVisiblePosition 19, 19 >= 19 passes when idle.
        // childCount > 1 excludes lists with one or no attached views.
        if (childCount > 1 && this.scrollState == 0 && this.lastVisiblePosition >= itemCount - 1) {
            LoadMoreFooterView loadMoreFooterView = this.footerView;
            if (loadMoreFooterView != null) {
                loadMoreFooterView.getState();
            }
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Resolve the layout manager kind once: 1 linear, 2 staggered grid, 3 grid
        if (this.layoutManagerType == 0) {
            if (layoutManager instanceof LinearLayoutManager) {
                this.layoutManagerType = 1;
            } else if (layoutManager instanceof GridLayoutManager) {
                this.layoutManagerType = 3;
            } else {
                // Any other layout manager throws on the first scroll event.
                if (!(layoutManager instanceof StaggeredGridLayoutManager)) {
                    throw new RuntimeException("Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
                }
                this.layoutManagerType = 2;
            }
        }
        // The stored kind is mapped to a branch index: 0 reads a linear manager, 1 a staggered
        // grid, 2 a grid; any other index returns without updating.
        int index = LayoutTypes.toIndex(this.layoutManagerType);
        if (index != 0) {
            if (index != 1) {
                if (index == 2) {
                    this.lastVisiblePosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                    return;
                }
                return;
            }
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            // Allocated only on first use, so the size is fixed at the span count at that moment.
            if (this.lastPositions == null) {
                int spanCount = staggeredGridLayoutManager.getSpanCount();
                this.lastPositions = new int[spanCount];
            }
            int[] iArr = this.lastPositions;
            if (iArr == null) {
                int spanCount = staggeredGridLayoutManager.getSpanCount();
                iArr = new int[spanCount];
            } else {
                int length = iArr.length;
                int spanCount = staggeredGridLayoutManager.getSpanCount();
                // If the span count has grown since allocation, this throws instead of resizing
                // the buffer.
                if (length < spanCount) {
                    throw new IllegalArgumentException("Provided int[]'s size must be more than or equal to span count. Expected:" + spanCount + ", array size:" + iArr.length);
                }
            }
            // One position is recorded per span: its last visible item, scanned in layout order.
            staggeredGridLayoutManager.findLastVisibleItemPositions(iArr);
            // Takes the maximum over the spans: reports of [7, 9, 8] give a lastVisiblePosition of
            // 9.
            int maxPosition = iArr[0];
            for (int position : iArr) {
                if (position > maxPosition) {
                    maxPosition = position;
                }
            }
            this.lastVisiblePosition = maxPosition;
            return;
        } else {
            // Linear branch reads the single last visible position directly.
            this.lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
    }
}
