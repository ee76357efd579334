/*
 * Finds seventeen views of a statistics layout and passes them to KeepStatisticsBinding in slot
 * order: seven KeepItemDayView and TextView pairs for day1 to day7, plus three more views. A dirty
 * flag is its only other state. The constructor sets it through invalidateAll and requests a
 * rebind, executeBindings only zeroes it, and hasPendingBindings reports whether that has happened
 * yet.
 */
package com.belritro.diarybook.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.belritro.diary.journal.R;
import com.belritro.diarybook.main.ui.statistics.widget.KeepItemDayView;

/**
 * Binding the data binding mapper makes for R.layout.ie, whose root is tagged
 * "layout/view_statistics_keep_diary_days_0". It finds the views of that layout by id and hands them to
 * {@link KeepStatisticsBinding}.
 */
public final class ViewStatisticsKeepDiaryDaysLayoutBinding extends KeepStatisticsBinding {
    /**
     * View id to slot in the array that mapBindings fills; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each day takes two consecutive slots: the day view at an odd slot and its text at the
        // next even one. Day n uses slots 2n-1 and 2n, so day7 uses slots 13 and 14.
        sViewsWithIds.put(R.id.day1, 1);
        sViewsWithIds.put(R.id.day1_text, 2);
        sViewsWithIds.put(R.id.day2, 3);
        sViewsWithIds.put(R.id.day2_text, 4);
        sViewsWithIds.put(R.id.day3, 5);
        sViewsWithIds.put(R.id.day3_text, 6);
        sViewsWithIds.put(R.id.day4, 7);
        sViewsWithIds.put(R.id.day4_text, 8);
        sViewsWithIds.put(R.id.day5, 9);
        sViewsWithIds.put(R.id.day5_text, 10);
        sViewsWithIds.put(R.id.day6, 11);
        sViewsWithIds.put(R.id.day6_text, 12);
        sViewsWithIds.put(R.id.day7, 13);
        sViewsWithIds.put(R.id.day7_text, 14);
        // The three views after the day pairs take slots 15 to 17: two TextViews, with the
        // FrameLayout between them at slot 16.
        sViewsWithIds.put(R.id.day_keep_num, 15);
        sViewsWithIds.put(R.id.day_layout, 16);
        sViewsWithIds.put(R.id.max_days_in_row, 17);
    }

    /**
     * Bit 0: the views need a rebind.
     */
    private long mDirtyFlags = -1L;

    public ViewStatisticsKeepDiaryDaysLayoutBinding(View root, DataBindingComponent bindingComponent) {
        // 18 slots: the root at 0 and the seventeen ids at 1 to 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }

    private ViewStatisticsKeepDiaryDaysLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast types alternate between KeepItemDayView and TextView up to slot 14. Swapping a
        // day view and its text in the map would therefore throw ClassCastException here.
        super(bindingComponent, root,
                (KeepItemDayView) bindings[1],
                (TextView) bindings[2],
                (KeepItemDayView) bindings[3],
                (TextView) bindings[4],
                (KeepItemDayView) bindings[5],
                (TextView) bindings[6],
                (KeepItemDayView) bindings[7],
                (TextView) bindings[8],
                (KeepItemDayView) bindings[9],
                (TextView) bindings[10],
                (KeepItemDayView) bindings[11],
                (TextView) bindings[12],
                (KeepItemDayView) bindings[13],
                (TextView) bindings[14],
                (TextView) bindings[15],
                (FrameLayout) bindings[16],
                (TextView) bindings[17]);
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
        // This sets only bit 0; the -1 from the field initializer is overwritten on the first
        // call.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
