/*
 * Wraps an inflated layout so calling code can reach nineteen of its views as typed fields of
 * DiaryMainBinding. They include an AppBarLayout, a Toolbar, a RoundRecyclerView, a ProgressBar, a
 * ConstraintLayout, several ImageViews and TextViews, FrameLayouts, and four plain Views.
 * mapBindings fills a twenty-slot array in one walk of the tree. The private constructor casts
 * each slot for the base class and schedules a first binding pass. mDirtyFlags, read and written
 * under the instance lock, is the only state this class adds.
 */
package com.belritro.diarybook.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.belritro.diary.journal.R;
import com.belritro.diarybook.main.widget.RoundRecyclerView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding the data binding mapper makes for R.layout.cn, whose root is tagged
 * "layout/fragment_main_tab_home_layout_0". It finds the views of that layout by id and hands them to
 * {@link DiaryMainBinding}.
 */
public final class FragmentMainTabHomeLayoutBinding extends DiaryMainBinding {
    /**
     * View id to slot in the array that mapBindings fills; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers 1 to 19 follow the argument order of the super call. Changing one means
        // moving the matching cast, or the wrong view lands in a field.
        sViewsWithIds.put(R.id.app_bar_layout, 1);
        sViewsWithIds.put(R.id.app_install_url, 2);
        sViewsWithIds.put(R.id.btn_quote_image_edit, 3);
        sViewsWithIds.put(R.id.btn_quote_share_image, 4);
        sViewsWithIds.put(R.id.btn_quote_share_text, 5);
        sViewsWithIds.put(R.id.diary_recycler_view, 6);
        sViewsWithIds.put(R.id.diary_toolbar, 7);
        sViewsWithIds.put(R.id.diary_top_toolbar_bg_view, 8);
        sViewsWithIds.put(R.id.diary_top_toolbar_layout, 9);
        sViewsWithIds.put(R.id.empty_tip_layout, 10);
        sViewsWithIds.put(R.id.loading_progress_bar, 11);
        sViewsWithIds.put(R.id.quote_author_text, 12);
        sViewsWithIds.put(R.id.quote_bg_image, 13);
        sViewsWithIds.put(R.id.quote_bg_mask, 14);
        sViewsWithIds.put(R.id.quote_content_text, 15);
        sViewsWithIds.put(R.id.status_bar_height_view, 16);
        sViewsWithIds.put(R.id.top_quote_image_layout, 17);
        sViewsWithIds.put(R.id.top_quote_layout, 18);
        sViewsWithIds.put(R.id.top_toolbar_placeholder_layout, 19);
    }

    /**
     * Bit 0: the views need a rebind.
     */
    private long mDirtyFlags = -1L;

    public FragmentMainTabHomeLayoutBinding(View root, DataBindingComponent bindingComponent) {
        // Twenty slots: nineteen ids plus the root in slot 0. A slot left null by a missing id is
        // passed to the base class as null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
    }

    private FragmentMainTabHomeLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 8, 14, 16 and 19 are cast only to View, so any widget fits them. Every other slot
        // needs its exact class, or construction throws ClassCastException.
        super(bindingComponent, root,
                (AppBarLayout) bindings[1],
                (TextView) bindings[2],
                (ImageView) bindings[3],
                (ImageView) bindings[4],
                (ImageView) bindings[5],
                (RoundRecyclerView) bindings[6],
                (Toolbar) bindings[7],
                (View) bindings[8],
                (FrameLayout) bindings[9],
                (LinearLayout) bindings[10],
                (ProgressBar) bindings[11],
                (TextView) bindings[12],
                (ImageView) bindings[13],
                (View) bindings[14],
                (TextView) bindings[15],
                (View) bindings[16],
                (FrameLayout) bindings[17],
                (ConstraintLayout) bindings[18],
                (View) bindings[19]);
        // The layout tag has served its purpose once the binding exists.
        ((View) bindings[0]).setTag(null);
        // Sets the flag from -1 to 1 and schedules the pass that brings it to 0.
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
            // True while the flag is -1 or 1, and false only after executeBindings has run.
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
