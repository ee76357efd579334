/*
 * Turns the inflated statistics-tab layout into the typed fields of StatisticsContentBinding.
 * mapBindings collects the root and eight id-mapped views into a 9-slot array, and the private
 * constructor casts slots 1 to 8 in the order the superclass expects. Construction ends in
 * invalidateAll, so a fresh binding reports pending work. Its only state is mDirtyFlags, which is
 * guarded by synchronized(this) and cleared by executeBindings.
 */
package com.belritro.diarybook.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.belritro.diary.journal.R;
import com.belritro.diarybook.main.ui.statistics.widget.KeepDiaryDays;
import com.belritro.diarybook.main.ui.statistics.widget.MoodChartView;
import com.belritro.diarybook.main.ui.statistics.widget.MoodCountView;
import com.belritro.diarybook.main.ui.statistics.widget.NativeAdView;
import com.belritro.diarybook.main.ui.statistics.widget.NativeAdView2;

/**
 * Binding the data binding mapper makes for R.layout.cp, whose root is tagged
 * "layout/fragment_main_tab_statistics_layout_0". It finds the views of that layout by id and hands them to
 * {@link StatisticsContentBinding}.
 */
public final class FragmentMainTabStatisticsLayoutBinding extends StatisticsContentBinding {
    /**
     * View id to slot in the array that mapBindings fills; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers must line up with the casts in the private constructor; for example,
        // native_ad_view lands in slot 6 and is cast to NativeAdView.
        sViewsWithIds.put(R.id.banner_ad_layout, 1);
        sViewsWithIds.put(R.id.keep_day_layout, 2);
        sViewsWithIds.put(R.id.mood_chart_view, 3);
        sViewsWithIds.put(R.id.mood_count_chart_view, 4);
        sViewsWithIds.put(R.id.native_ad_card_view, 5);
        sViewsWithIds.put(R.id.native_ad_view, 6);
        sViewsWithIds.put(R.id.native_ad_view2, 7);
        sViewsWithIds.put(R.id.statistics_content_layout, 8);
    }

    /**
     * Bit 0: the views need a rebind.
     */
    private long mDirtyFlags = -1L;

    public FragmentMainTabStatisticsLayoutBinding(View root, DataBindingComponent bindingComponent) {
        // 9 is the root in slot 0 plus the eight ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private FragmentMainTabStatisticsLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view whose class differs from its cast fails here with ClassCastException.
        super(bindingComponent, root,
                (FrameLayout) bindings[1],
                (KeepDiaryDays) bindings[2],
                (MoodChartView) bindings[3],
                (MoodCountView) bindings[4],
                (CardView) bindings[5],
                (NativeAdView) bindings[6],
                (NativeAdView2) bindings[7],
                (LinearLayout) bindings[8]);
        // The layout tag has served its purpose once the binding exists.
        ((View) bindings[0]).setTag(null);
        // Leaves the flags at 1 and requests a rebind, so the first frame clears them.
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
            // Both the starting -1 and the value 1 set by invalidateAll make this true.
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
