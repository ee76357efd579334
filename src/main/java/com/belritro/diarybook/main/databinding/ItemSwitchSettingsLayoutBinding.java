/*
 * Builds the typed view set of a settings row with a switch, with the arrow and icon images, the
 * switch, the description and title texts and the title row all located by id. mapBindings fills 7
 * slots, and the private constructor casts slots 1 to 6 in SwitchItemBinding's argument order.
 * mDirtyFlags, guarded by synchronized(this), is set by invalidateAll and cleared by
 * executeBindings, which writes no values into the views.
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
 * Binding the data binding mapper makes for R.layout.dx, whose root is tagged
 * "layout/item_switch_settings_layout_0". It finds the views of that layout by id and hands them to
 * {@link SwitchItemBinding}.
 */
public final class ItemSwitchSettingsLayoutBinding extends SwitchItemBinding {
    /**
     * View id to slot in the array that mapBindings fills; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot order, which is also the cast order below: ImageView, ImageView, SwitchCompat,
        // TextView, TextView, LinearLayout.
        sViewsWithIds.put(R.id.arrow_image, 1);
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(R.id.switch_btn, 3);
        sViewsWithIds.put(R.id.switch_description, 4);
        sViewsWithIds.put(R.id.switch_title, 5);
        sViewsWithIds.put(R.id.title_layout, 6);
    }

    /**
     * Bit 0: the views need a rebind.
     */
    private long mDirtyFlags = -1L;

    public ItemSwitchSettingsLayoutBinding(View root, DataBindingComponent bindingComponent) {
        // 7 slots: the root plus six ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ItemSwitchSettingsLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // switch_btn must be a SwitchCompat in the layout; a plain Switch there would make this
        // cast throw.
        super(bindingComponent, root,
                (ImageView) bindings[1],
                (ImageView) bindings[2],
                (SwitchCompat) bindings[3],
                (TextView) bindings[4],
                (TextView) bindings[5],
                (LinearLayout) bindings[6]);
        // The layout tag has served its purpose once the binding exists.
        ((View) bindings[0]).setTag(null);
        // Takes the flags from -1 to 1 and requests a rebind, so the binding stays pending until a
        // frame runs it.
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
            // Any nonzero value means a requested rebind has not yet run.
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
        // Called outside the lock, after the flag is set, so the scheduled rebind finds the
        // binding dirty.
        requestRebind();
    }
}
