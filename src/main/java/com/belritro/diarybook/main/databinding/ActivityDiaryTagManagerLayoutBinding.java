/*
 * Finds a TextView and a FlexboxLayout in one inflated layout, passes them to TagListBinding2,
 * then marks the binding dirty. Without bound variables, invalidateAll, executeBindings and
 * hasPendingBindings only set, clear and test mDirtyFlags.
 */
package com.belritro.diarybook.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.belritro.diary.journal.R;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Binding the data binding mapper makes for R.layout.a_, whose root is tagged
 * "layout/activity_diary_tag_manager_layout_0". It finds the views of that layout by id and hands them to
 * {@link TagListBinding2}.
 */
public final class ActivityDiaryTagManagerLayoutBinding extends TagListBinding2 {
    /**
     * View id to slot in the array that mapBindings fills; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These ids and slots match the table in ActivityDiaryTagLayoutBinding, but the views here
        // are a TextView and a FlexboxLayout, so the casts in the private constructor differ.
        sViewsWithIds.put(R.id.add_tag_btn, 1);
        sViewsWithIds.put(R.id.tag_list_layout, 2);
    }

    /**
     * Bit 0: the views need a rebind.
     */
    private long mDirtyFlags = -1L;

    public ActivityDiaryTagManagerLayoutBinding(View root, DataBindingComponent bindingComponent) {
        // Array size 3 covers the root plus slots 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ActivityDiaryTagManagerLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (TextView) bindings[1],
                (FlexboxLayout) bindings[2]);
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
            // Nonzero means pending; both the initial -1 and the 1 set by invalidateAll count.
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
