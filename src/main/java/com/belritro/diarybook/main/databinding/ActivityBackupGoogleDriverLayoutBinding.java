/*
 * Collects eighteen views of one inflated layout by id and passes them to BackupSettingsBinding in
 * slot order; the binding holds no variables. The constructors run in a fixed order: mapBindings
 * fills the array, the private constructor casts each entry, the root's tag is cleared, then
 * invalidateAll flags a rebind. Afterwards mDirtyFlags alone decides what hasPendingBindings
 * reports, and executeBindings clears it.
 */
package com.belritro.diarybook.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;

import com.belritro.diary.journal.R;
import com.belritro.zandroid.commonwidget.RoundImageView;

/**
 * Binding the data binding mapper makes for R.layout.a5, whose root is tagged
 * "layout/activity_backup_google_driver_layout_0". It finds the views of that layout by id and hands them to
 * {@link BackupSettingsBinding}.
 */
public final class ActivityBackupGoogleDriverLayoutBinding extends BackupSettingsBinding {
    /**
     * View id to slot in the array that mapBindings fills; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.backup_account_email, 1);
        sViewsWithIds.put(R.id.backup_account_name, 2);
        sViewsWithIds.put(R.id.backup_auto_layout, 3);
        sViewsWithIds.put(R.id.backup_auto_message, 4);
        sViewsWithIds.put(R.id.backup_auto_switch_btn, 5);
        sViewsWithIds.put(R.id.backup_auto_title, 6);
        sViewsWithIds.put(R.id.backup_auto_top_line, 7);
        sViewsWithIds.put(R.id.ds, 8);
        sViewsWithIds.put(R.id.backup_reminder_intervals_days, 9);
        sViewsWithIds.put(R.id.du, 10);
        sViewsWithIds.put(R.id.backup_reminder_title, 11);
        sViewsWithIds.put(R.id.backup_time, 12);
        sViewsWithIds.put(R.id.backup_title, 13);
        sViewsWithIds.put(R.id.diaryBackupToPhoneLayout, 14);
        sViewsWithIds.put(R.id.login_cover, 15);
        sViewsWithIds.put(R.id.sm, 16);
        sViewsWithIds.put(R.id.sn, 17);
        sViewsWithIds.put(R.id.a0d, 18);
    }

    /**
     * Bit 0: the views need a rebind.
     */
    private long mDirtyFlags = -1L;

    public ActivityBackupGoogleDriverLayoutBinding(View root, DataBindingComponent bindingComponent) {
        // 19 is the root slot plus the eighteen ids above; R.id.a0d sits at slot 18, the last
        // index of that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }

    /**
     * Each slot lands at the same argument position. R.id.backup_auto_switch_btn is registered at
     * slot 5, so bindings[5] is cast to SwitchCompat and passed fifth, after the four views in
     * slots 1 to 4. Adding a view means a new slot, a larger array size and a matching cast here.
     */
    private ActivityBackupGoogleDriverLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (TextView) bindings[1],
                (TextView) bindings[2],
                (RelativeLayout) bindings[3],
                (TextView) bindings[4],
                (SwitchCompat) bindings[5],
                (TextView) bindings[6],
                (View) bindings[7],
                (LinearLayout) bindings[8],
                (TextView) bindings[9],
                (LinearLayout) bindings[10],
                (TextView) bindings[11],
                (TextView) bindings[12],
                (TextView) bindings[13],
                (TextView) bindings[14],
                (RoundImageView) bindings[15],
                (RelativeLayout) bindings[16],
                (ImageView) bindings[17],
                (TextView) bindings[18]);
        // The layout tag has served its purpose once the binding exists.
        ((View) bindings[0]).setTag(null);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With nothing to bind, resetting the flag to zero is all a rebind does.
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
            // Any nonzero value marks the binding dirty; 1 is the only value set after
            // construction.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
