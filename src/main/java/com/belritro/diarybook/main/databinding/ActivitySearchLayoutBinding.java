/*
 * Collects the search screen's sixteen views, from the back button and query field to the media,
 * mood and tag filters and the result list, for SearchBinding. A single mapBindings walk fills a
 * seventeen-slot array by the id table, and the private constructor casts each slot in the same
 * order. It then clears the root tag and calls invalidateAll. Passes afterwards reset one
 * lock-guarded flag, because the layout binds no values.
 */
package com.belritro.diarybook.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.belritro.diary.journal.R;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Binding the data binding mapper makes for R.layout.aq, whose root is tagged
 * "layout/activity_search_layout_0". It finds the views of that layout by id and hands them to
 * {@link SearchBinding}.
 */
public final class ActivitySearchLayoutBinding extends SearchBinding {
    /**
     * View id to slot in the array that mapBindings fills; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Ids are listed so that slots 1 to 16 line up with the casts. For example,
        // search_diary_list_view lands in bindings[12] as RecyclerView and search_edit_view in
        // bindings[13] as EditText. Several neighbours share TextView or LinearLayout, so a
        // reorder there would not be caught by a cast.
        sViewsWithIds.put(R.id.back_btn, 1);
        sViewsWithIds.put(R.id.media_audio, 2);
        sViewsWithIds.put(R.id.media_content_layout, 3);
        sViewsWithIds.put(R.id.media_image, 4);
        sViewsWithIds.put(R.id.media_title, 5);
        sViewsWithIds.put(R.id.media_video, 6);
        sViewsWithIds.put(R.id.mood_content2_layout, 7);
        sViewsWithIds.put(R.id.mood_content_layout, 8);
        sViewsWithIds.put(R.id.mood_title, 9);
        sViewsWithIds.put(R.id.search_bottom_line, 10);
        sViewsWithIds.put(R.id.search_clear_btn, 11);
        sViewsWithIds.put(R.id.search_diary_list_view, 12);
        sViewsWithIds.put(R.id.search_edit_view, 13);
        sViewsWithIds.put(R.id.search_mood_tag_layout, 14);
        sViewsWithIds.put(R.id.tag_list_layout, 15);
        sViewsWithIds.put(R.id.tag_title, 16);
    }

    /**
     * Bit 0: the views need a rebind.
     */
    private long mDirtyFlags = -1L;

    public ActivitySearchLayoutBinding(View root, DataBindingComponent bindingComponent) {
        // Seventeen slots: sixteen ids plus the root at 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }

    private ActivitySearchLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (ImageView) bindings[1],
                (TextView) bindings[2],
                (LinearLayout) bindings[3],
                (TextView) bindings[4],
                (TextView) bindings[5],
                (TextView) bindings[6],
                (LinearLayout) bindings[7],
                (LinearLayout) bindings[8],
                (TextView) bindings[9],
                (View) bindings[10],
                (ImageView) bindings[11],
                (RecyclerView) bindings[12],
                (EditText) bindings[13],
                (LinearLayout) bindings[14],
                (FlexboxLayout) bindings[15],
                (TextView) bindings[16]);
        // The layout tag has served its purpose once the binding exists.
        ((View) bindings[0]).setTag(null);
        // Moves the flag from -1 to 1 and schedules the first pass.
        invalidateAll();
    }

    /**
     * No query or filter state is bound, so a pass only writes 0.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    /**
     * Pending until the first pass and again after each invalidateAll.
     */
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
        // Requested after the lock is released, so the scheduling call never runs while the
        // monitor is held.
        requestRebind();
    }
}
