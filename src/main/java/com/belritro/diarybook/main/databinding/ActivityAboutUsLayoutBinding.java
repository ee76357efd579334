/*
 * Binds R.layout.a2 to AboutUsBinding. The constructor collects the tagged views into an array by
 * slot, passes slots 1 to 7 to the base class, clears the root tag and marks everything dirty.
 * With no variables, executeBindings only clears the dirty flag.
 */
package com.belritro.diarybook.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.belritro.diary.journal.R;

/**
 * Binding the data binding mapper makes for R.layout.a2, whose root is tagged
 * "layout/activity_about_us_layout_0". It finds the views of that layout by id and hands them to
 * {@link AboutUsBinding}.
 */
public final class ActivityAboutUsLayoutBinding extends AboutUsBinding {
    /**
     * View id to slot in the array that mapBindings fills; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers must match the bindings indexes cast in the constructor; slot 7 is the
        // Button and the rest are TextViews.
        sViewsWithIds.put(R.id.about_us_text, 1);
        sViewsWithIds.put(R.id.contact_us, 2);
        sViewsWithIds.put(R.id.mt, 3);
        sViewsWithIds.put(R.id.y_, 4);
        sViewsWithIds.put(R.id.ya, 5);
        sViewsWithIds.put(R.id.zg, 6);
        sViewsWithIds.put(R.id.test_btn, 7);
    }

    /**
     * Bit 0: the views need a rebind.
     */
    private long mDirtyFlags = -1L;

    public ActivityAboutUsLayoutBinding(View root, DataBindingComponent bindingComponent) {
        // 8 slots: the root at 0 plus the seven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ActivityAboutUsLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view of another type in a slot would throw ClassCastException here.
        super(bindingComponent, root,
                (TextView) bindings[1],
                (TextView) bindings[2],
                (TextView) bindings[3],
                (TextView) bindings[4],
                (TextView) bindings[5],
                (TextView) bindings[6],
                (Button) bindings[7]);
        // The layout tag has served its purpose once the binding exists.
        ((View) bindings[0]).setTag(null);
        // Sets bit 0 and asks for a rebind, so the first pass runs even with no variables.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so a rebind only marks the views clean.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero until the first executeBindings, since the constructor's invalidateAll sets
            // it to 1.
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
