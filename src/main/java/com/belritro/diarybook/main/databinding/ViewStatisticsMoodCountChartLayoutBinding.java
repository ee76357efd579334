/*
 * Finds four views of a mood count statistics layout and hands them to MoodStatisticsBinding: an
 * ImageTextView for the date range, a BarChart and two containers. Besides those references it
 * keeps a dirty flag. The constructor sets it via invalidateAll, executeBindings clears it without
 * writing anything, and hasPendingBindings reads it.
 */
package com.belritro.diarybook.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.belritro.diary.journal.R;
import com.belritro.zandroid.commonwidget.ImageTextView;
import com.github.mikephil.charting.charts.BarChart;

/**
 * Binding the data binding mapper makes for R.layout.ig, whose root is tagged
 * "layout/view_statistics_mood_count_chart_0". It finds the views of that layout by id and hands them to
 * {@link MoodStatisticsBinding}.
 */
public final class ViewStatisticsMoodCountChartLayoutBinding extends MoodStatisticsBinding {
    /**
     * View id to slot in the array that mapBindings fills; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots follow the cast order below, so date_range at slot 1 must be an ImageTextView and
        // mood_count_chart at slot 3 must be a BarChart.
        sViewsWithIds.put(R.id.date_range, 1);
        sViewsWithIds.put(R.id.mood_chart_layout, 2);
        sViewsWithIds.put(R.id.mood_count_chart, 3);
        sViewsWithIds.put(R.id.mood_image_layout, 4);
    }

    /**
     * Bit 0: the views need a rebind.
     */
    private long mDirtyFlags = -1L;

    public ViewStatisticsMoodCountChartLayoutBinding(View root, DataBindingComponent bindingComponent) {
        // Five slots: the root at 0 and the four ids at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ViewStatisticsMoodCountChartLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // mood_chart_layout and mood_image_layout have the same ids as views in the line chart
        // layout. Each binding maps only its own root's tree, though, so the views are not shared.
        super(bindingComponent, root,
                (ImageTextView) bindings[1],
                (FrameLayout) bindings[2],
                (BarChart) bindings[3],
                (LinearLayout) bindings[4]);
        // The layout tag has served its purpose once the binding exists.
        ((View) bindings[0]).setTag(null);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
