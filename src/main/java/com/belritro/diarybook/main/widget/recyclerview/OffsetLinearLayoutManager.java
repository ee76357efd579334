package com.belritro.diarybook.main.widget.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belritro.zandroid.plugin.api.exceptionreport.ExceptionReport;

import java.util.HashMap;

/**
 * Tracks how far the list has scrolled by adding up the heights of the children above the first
 * visible one, since LinearLayoutManager gives no absolute offset for items of varying height.
 */
public class OffsetLinearLayoutManager extends LinearLayoutManager {
    // Last measured height of each laid-out item, keyed by adapter position
    public final HashMap itemHeights = new HashMap();

    public OffsetLinearLayoutManager() {
        super(null, RecyclerView.VERTICAL, false);
    }

    @Override
    public final void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child != null && child.getVisibility() != 8) {
                // Keys are adapter positions, so an entry holds that item's last measured height;
                // gone children keep their old value.
                itemHeights.put(getPosition(child), child.getHeight());
            }
        }
    }

    @Override
    public final int computeVerticalScrollOffset(RecyclerView.State state) {
        if (getChildCount() == 0) {
            return 0;
        }
        try {
            int firstVisible = findFirstVisibleItemPosition();
            View firstView = findViewByPosition(firstVisible);
            if (firstView == null) {
                return 0;
            }
            // getY of the first visible view is zero or negative once it is partly scrolled off,
            // so negating it gives the hidden part.
            int offset = -((int) firstView.getY());
            for (int i = 0; i < firstVisible; i++) {
                // Positions never laid out count as zero height, so the result can fall short of the
                // true offset.
                offset = itemHeights.get(Integer.valueOf(i)) == null ? offset + 0 : offset + ((Integer) itemHeights.get(Integer.valueOf(i))).intValue();
            }
            return offset;
        } catch (Exception e) {
            // Any failure is reported and read as "scrolled to the top" rather than thrown into
            // the scroll computation.
            ExceptionReport.reportException(e);
            return 0;
        }
    }
}
