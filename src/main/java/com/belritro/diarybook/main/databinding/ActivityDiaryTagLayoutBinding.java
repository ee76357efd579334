/*
 * Finds a FloatingActionButton and a RecyclerView in one inflated layout and passes them to
 * TagListBinding. It binds no variables. mDirtyFlags is the only shared state: invalidateAll sets
 * it, executeBindings clears it and hasPendingBindings reads it, each under the binding's own
 * lock.
 */
package com.belritro.diarybook.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.belritro.diary.journal.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding the data binding mapper makes for R.layout.a9, whose root is tagged
 * "layout/activity_diary_tag_layout_0". It finds the views of that layout by id and hands them to
 * {@link TagListBinding}.
 */
public final class ActivityDiaryTagLayoutBinding extends TagListBinding {
    /**
     * View id to slot in the array that mapBindings fills; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.add_tag_btn, 1);
        sViewsWithIds.put(R.id.tag_list_layout, 2);
    }

    /**
     * Bit 0: the views need a rebind.
     */
    private long mDirtyFlags = -1L;

    public ActivityDiaryTagLayoutBinding(View root, DataBindingComponent bindingComponent) {
        // Three slots hold the root, R.id.add_tag_btn in slot 1 and R.id.tag_list_layout in slot
        // 2; the last two are cast to FloatingActionButton and RecyclerView in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ActivityDiaryTagLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (FloatingActionButton) bindings[1],
                (RecyclerView) bindings[2]);
        // The layout tag has served its purpose once the binding exists.
        ((View) bindings[0]).setTag(null);
        // Called last, after the views are handed to the base class and the root tag is cleared,
        // so the first rebind sees a complete binding.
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
        // The rebind is requested outside the lock, which guards only the flag write.
        requestRebind();
    }
}
