/*
 * Wraps the inflated more-tab layout so that the sixteen views listed in sViewsWithIds reach
 * MoreSettingsBinding as typed fields. The public constructor has mapBindings walk the tree into a
 * 17-slot array. The private constructor casts each slot in argument order, clears the root tag
 * and marks everything dirty. The only state is mDirtyFlags, always read and written under the
 * binding's own lock: invalidateAll sets it, executeBindings clears it and hasPendingBindings
 * tests it. No variables are declared, so a rebind changes no view and only resets the flags.
 */
package com.belritro.diarybook.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.belritro.diary.journal.R;
import com.belritro.diarybook.main.ui.more.widget.MoreItemView;

/**
 * Binding the data binding mapper makes for R.layout.co, whose root is tagged
 * "layout/fragment_main_tab_more_layout_0". It finds the views of that layout by id and hands them to
 * {@link MoreSettingsBinding}.
 */
public final class FragmentMainTabMoreLayoutBinding extends MoreSettingsBinding {
    /**
     * View id to slot in the array that mapBindings fills; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 16 follow the order of the superclass constructor arguments. Adding a view
        // means a new slot, a larger count in mapBindings and a matching cast below.
        sViewsWithIds.put(R.id.uv, 1);
        sViewsWithIds.put(R.id.uw, 2);
        sViewsWithIds.put(R.id.uy, 3);
        sViewsWithIds.put(R.id.uz, 4);
        sViewsWithIds.put(R.id.v0, 5);
        sViewsWithIds.put(R.id.more_header_image, 6);
        sViewsWithIds.put(R.id.v2, 7);
        sViewsWithIds.put(R.id.v3, 8);
        sViewsWithIds.put(R.id.more_part1_layout, 9);
        sViewsWithIds.put(R.id.more_part2_layout, 10);
        sViewsWithIds.put(R.id.more_part3_layout, 11);
        sViewsWithIds.put(R.id.v7, 12);
        sViewsWithIds.put(R.id.v8, 13);
        sViewsWithIds.put(R.id.v9, 14);
        sViewsWithIds.put(R.id.v_, 15);
        sViewsWithIds.put(R.id.va, 16);
    }

    /**
     * Bit 0: the views need a rebind.
     */
    private long mDirtyFlags = -1L;

    public FragmentMainTabMoreLayoutBinding(View root, DataBindingComponent bindingComponent) {
        // 17 is the array length: slot 0 for the root plus the 16 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }

    private FragmentMainTabMoreLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view class the layout declares for that id, or construction
        // throws ClassCastException.
        super(bindingComponent, root,
                (MoreItemView) bindings[1],
                (MoreItemView) bindings[2],
                (MoreItemView) bindings[3],
                (MoreItemView) bindings[4],
                (MoreItemView) bindings[5],
                (ImageView) bindings[6],
                (MoreItemView) bindings[7],
                (MoreItemView) bindings[8],
                (LinearLayout) bindings[9],
                (LinearLayout) bindings[10],
                (LinearLayout) bindings[11],
                (MoreItemView) bindings[12],
                (MoreItemView) bindings[13],
                (MoreItemView) bindings[14],
                (MoreItemView) bindings[15],
                (MoreItemView) bindings[16]);
        // The layout tag has served its purpose once the binding exists.
        ((View) bindings[0]).setTag(null);
        // Moves the flags from the initial -1 to 1 and asks for a rebind, so hasPendingBindings
        // stays true until executeBindings runs.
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
            // Any nonzero value counts as pending, including the starting -1.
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
