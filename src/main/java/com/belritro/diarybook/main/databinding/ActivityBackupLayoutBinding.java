/*
 * Finds two ImageViews, two RelativeLayouts and two TextViews in one inflated layout and passes
 * them, cast in slot order, to BackupTypeBinding. With no variables to bind, the three overrides
 * share only mDirtyFlags: invalidateAll sets it and requests a rebind, executeBindings clears it,
 * and hasPendingBindings returns true while it is nonzero.
 */
package com.belritro.diarybook.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.belritro.diary.journal.R;

/**
 * Binding the data binding mapper makes for R.layout.a6, whose root is tagged
 * "layout/activity_backup_layout_0". It finds the views of that layout by id and hands them to
 * {@link BackupTypeBinding}.
 */
public final class ActivityBackupLayoutBinding extends BackupTypeBinding {
    /**
     * View id to slot in the array that mapBindings fills; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_folder, 1);
        sViewsWithIds.put(R.id.iv_google_driver, 2);
        sViewsWithIds.put(R.id.a0j, 3);
        sViewsWithIds.put(R.id.a0k, 4);
        sViewsWithIds.put(R.id.tv_google_driver_name, 5);
        sViewsWithIds.put(R.id.tv_native_name, 6);
    }

    /**
     * Bit 0: the views need a rebind.
     */
    private long mDirtyFlags = -1L;

    public ActivityBackupLayoutBinding(View root, DataBindingComponent bindingComponent) {
        // Seven slots hold the root and the six ids above; R.id.a0j and R.id.a0k map to slots 3
        // and 4 and arrive as the two RelativeLayout arguments.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ActivityBackupLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (ImageView) bindings[1],
                (ImageView) bindings[2],
                (RelativeLayout) bindings[3],
                (RelativeLayout) bindings[4],
                (TextView) bindings[5],
                (TextView) bindings[6]);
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
            // The flag starts at -1, so even before the constructor's invalidateAll the binding
            // reports pending work; only executeBindings brings it to zero.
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
