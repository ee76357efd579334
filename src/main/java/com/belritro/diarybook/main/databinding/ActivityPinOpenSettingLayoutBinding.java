/*
 * Holds the six views of the PIN settings screen, three layouts and toggles plus a state image and
 * text, for PinLockSettingsBinding. mapBindings fills a seven-slot array in one walk, the private
 * constructor casts by slot and clears the root tag, then invalidateAll marks a pass as due. That
 * pass clears the flag alone.
 */
package com.belritro.diarybook.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;

import com.belritro.diary.journal.R;

/**
 * Binding the data binding mapper makes for R.layout.an, whose root is tagged
 * "layout/activity_pin_open_setting_layout_0". It finds the views of that layout by id and hands them to
 * {@link PinLockSettingsBinding}.
 */
public final class ActivityPinOpenSettingLayoutBinding extends PinLockSettingsBinding {
    /**
     * View id to slot in the array that mapBindings fills; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 2 and 3 are both SwitchCompat, fingerprint_lock_switch and num_lock_switch, so
        // their order here is the only thing that keeps the two fields apart.
        sViewsWithIds.put(R.id.fingerprint_lock_layout, 1);
        sViewsWithIds.put(R.id.fingerprint_lock_switch, 2);
        sViewsWithIds.put(R.id.num_lock_switch, 3);
        sViewsWithIds.put(R.id.pin_open_state_image, 4);
        sViewsWithIds.put(R.id.pin_open_state_text, 5);
        sViewsWithIds.put(R.id.set_safe_question_layout, 6);
    }

    /**
     * Bit 0: the views need a rebind.
     */
    private long mDirtyFlags = -1L;

    public ActivityPinOpenSettingLayoutBinding(View root, DataBindingComponent bindingComponent) {
        // Seven slots: six ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ActivityPinOpenSettingLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (LinearLayout) bindings[1],
                (SwitchCompat) bindings[2],
                (SwitchCompat) bindings[3],
                (ImageView) bindings[4],
                (TextView) bindings[5],
                (LinearLayout) bindings[6]);
        // The layout tag has served its purpose once the binding exists.
        ((View) bindings[0]).setTag(null);
        // Sets the flag to 1 and asks for the first pass.
        invalidateAll();
    }

    /**
     * Nothing is bound, so a pass changes no view and resets the flag to 0.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    /**
     * A flag of -1 or 1 both count as pending, since the test is only against 0.
     */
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
