/*
 * Finds a LineChart and two container layouts in a mood chart statistics layout and passes them to
 * MoodChartBinding. A dirty flag is the only state. Construction sets it and requests a rebind,
 * executeBindings clears it without touching the chart, and hasPendingBindings reports it.
 */
package com.belritro.diarybook.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.belritro.diary.journal.R;
import com.github.mikephil.charting.charts.LineChart;

/**
 * Binding the data binding mapper makes for R.layout.view_statistics_mood_chart (2131558738 in the mapper), whose root is tagged
 * "layout/view_statistics_mood_chart_0". It finds the views of that layout by id and hands them to
 * {@link MoodChartBinding}.
 */
public final class ViewStatisticsMoodChartLayoutBinding extends MoodChartBinding {
    /**
     * View id to slot in the array that mapBindings fills; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The map order fixes the casts below. mood_chart at slot 1 is a LineChart,
        // mood_chart_layout at slot 2 is a FrameLayout, and mood_image_layout at slot 3 is a
        // LinearLayout.
        sViewsWithIds.put(R.id.mood_chart, 1);
        sViewsWithIds.put(R.id.mood_chart_layout, 2);
        sViewsWithIds.put(R.id.mood_image_layout, 3);
    }

    /**
     * Bit 0: the views need a rebind.
     */
    private long mDirtyFlags = -1L;

    public ViewStatisticsMoodChartLayoutBinding(View root, DataBindingComponent bindingComponent) {
        // Four slots: the root and the three mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ViewStatisticsMoodChartLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (LineChart) bindings[1],
                (FrameLayout) bindings[2],
                (LinearLayout) bindings[3]);
        // The layout tag has served its purpose once the binding exists.
        ((View) bindings[0]).setTag(null);
        // After this call the flag is 1. Once executeBindings runs, it sets the flag to 0 and
        // leaves the chart as inflated.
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
