/*
 * Binds a layout whose views are not looked up by id: sViewsWithIds stays empty, and mapBindings
 * is asked for a single slot, the root. The constructor only clears the root tag and marks the
 * binding dirty. The flag methods set, clear and test mDirtyFlags under the binding's lock.
 */
package com.belritro.diarybook.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.belritro.diary.journal.R;

/**
 * Binding the data binding mapper makes for R.layout.dm, whose root is tagged
 * "layout/item_header_home_diary_layout_0". It finds the views of that layout by id and hands them to
 * {@link NoViewsBinding}.
 */
public final class ItemHeaderHomeDiaryLayoutBinding extends NoViewsBinding {
    /**
     * View id to slot in the array that mapBindings fills; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Bit 0: the views need a rebind.
     */
    private long mDirtyFlags = -1L;

    public ItemHeaderHomeDiaryLayoutBinding(View root, DataBindingComponent bindingComponent) {
        // With an empty map and a count of 1, the array holds only the root, read back as
        // bindings[0] below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private ItemHeaderHomeDiaryLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // NoViewsBinding takes the root before the component, the reverse of the argument order
        // the other bindings here pass up.
        super(root, bindingComponent);
        // The layout tag has served its purpose once the binding exists.
        ((View) bindings[0]).setTag(null);
        // Sets the flags to 1 so hasPendingBindings is true until a rebind runs.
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
