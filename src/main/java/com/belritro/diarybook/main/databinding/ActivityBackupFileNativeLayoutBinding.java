/*
 * Binds the views of one inflated layout that has no variables. mapBindings collects a
 * RecyclerView, two TextViews and two RoundButtons into slots 1 to 5. The private constructor
 * casts them in slot order into BackupFilesBinding's constructor, and invalidateAll leaves the
 * binding dirty. mDirtyFlags, guarded by the binding's own lock, is the only state the three
 * overrides share.
 */
package com.belritro.diarybook.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.belritro.diary.journal.R;
import com.belritro.zandroid.commonwidget.RoundButton;

/**
 * Binding the data binding mapper makes for R.layout.a4, whose root is tagged
 * "layout/activity_backup_file_native_layout_0". It finds the views of that layout by id and hands them to
 * {@link BackupFilesBinding}.
 */
public final class ActivityBackupFileNativeLayoutBinding extends BackupFilesBinding {
    /**
     * View id to slot in the array that mapBindings fills; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.backup_files_recycler_view, 1);
        sViewsWithIds.put(R.id.backup_files_title, 2);
        sViewsWithIds.put(R.id.gt, 3);
        sViewsWithIds.put(R.id.ov, 4);
        sViewsWithIds.put(R.id.a1v, 5);
    }

    /**
     * Bit 0: the views need a rebind.
     */
    private long mDirtyFlags = -1L;

    public ActivityBackupFileNativeLayoutBinding(View root, DataBindingComponent bindingComponent) {
        // Six slots hold the root in 0 plus the five ids registered above, so R.id.a1v at slot 5
        // is the last entry the array can hold.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    /**
     * Argument order must match slot order; swapping two entries in sViewsWithIds without swapping
     * the casts would hand the wrong view to the base class or fail the cast.
     */
    private ActivityBackupFileNativeLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (RecyclerView) bindings[1],
                (TextView) bindings[2],
                (RoundButton) bindings[3],
                (TextView) bindings[4],
                (RoundButton) bindings[5]);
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
