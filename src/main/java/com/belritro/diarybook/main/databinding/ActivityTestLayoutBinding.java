/*
 * Gives the test screen typed access to its three buttons and its spinner, and keeps a one-bit
 * record of whether a rebind is due. The four views are found by id into slots 1 to 4. They are
 * cast in that order to Button, Button, Button and Spinner for the superclass, so the order of the
 * ids must match the order of the casts.
 */
package com.belritro.diarybook.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import androidx.databinding.DataBindingComponent;

import com.belritro.diary.journal.R;

/**
 * Binding the data binding mapper makes for R.layout.at, whose root is tagged
 * "layout/activity_test_layout_0". It finds the views of that layout by id and hands them to
 * {@link AdTestBinding}.
 */
public final class ActivityTestLayoutBinding extends AdTestBinding {
    /**
     * View id to slot in the array that mapBindings fills; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // ad_test_btn, re_start_btn and reset_gdpr_btn take slots 1 to 3, which the constructor
        // casts to Button.
        sViewsWithIds.put(R.id.ad_test_btn, 1);
        sViewsWithIds.put(R.id.re_start_btn, 2);
        sViewsWithIds.put(R.id.reset_gdpr_btn, 3);
        sViewsWithIds.put(R.id.test_group_spinner, 4);
    }

    /**
     * Bit 0: the views need a rebind.
     */
    private long mDirtyFlags = -1L;

    public ActivityTestLayoutBinding(View root, DataBindingComponent bindingComponent) {
        // 5 slots: the root plus the four mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ActivityTestLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (Button) bindings[1],
                (Button) bindings[2],
                (Button) bindings[3],
                (Spinner) bindings[4]);
        // The layout tag has served its purpose once the binding exists.
        ((View) bindings[0]).setTag(null);
        // Turns the starting -1 into 1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound from data here, so a pass only clears the flag, and
            // hasPendingBindings then returns false.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value counts, including the starting -1 before the constructor's
            // invalidateAll replaces it with 1.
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
