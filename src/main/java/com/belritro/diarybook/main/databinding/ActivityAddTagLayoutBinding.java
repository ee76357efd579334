/*
 * Holds the views of one inflated layout. The public constructor walks the tree once through
 * mapBindings. The private one casts the AutoCompleteTextView, FlexboxLayout and TextView it found
 * by slot, passes them up to TagEditBinding, then marks itself dirty. No variables are bound, so
 * mDirtyFlags is the only state: invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reads it.
 */
package com.belritro.diarybook.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.belritro.diary.journal.R;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Binding the data binding mapper makes for R.layout.a3, whose root is tagged
 * "layout/activity_add_tag_layout_0". It finds the views of that layout by id and hands them to
 * {@link TagEditBinding}.
 */
public final class ActivityAddTagLayoutBinding extends TagEditBinding {
    /**
     * View id to slot in the array that mapBindings fills; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.edit_text, 1);
        sViewsWithIds.put(R.id.tag_list_layout, 2);
        sViewsWithIds.put(R.id.word_max_num, 3);
    }

    /**
     * Bit 0: the views need a rebind.
     */
    private long mDirtyFlags = -1L;

    public ActivityAddTagLayoutBinding(View root, DataBindingComponent bindingComponent) {
        // The array size 4 is one more than the highest slot in sViewsWithIds (3), so slot 0 takes
        // the root and slots 1 to 3 take the views with those ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ActivityAddTagLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (AutoCompleteTextView) bindings[1],
                (FlexboxLayout) bindings[2],
                (TextView) bindings[3]);
        // The layout tag has served its purpose once the binding exists.
        ((View) bindings[0]).setTag(null);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole rebind here; hasPendingBindings then returns false
            // until invalidateAll runs again.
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
