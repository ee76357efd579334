/*
 * Wraps an inflated layout so calling code can reach two RadioButtons and two RadioGroups as typed
 * fields of TimeFormatBinding. The public constructor collects them by id with mapBindings into a
 * five-slot array. The private constructor casts each slot, passes them up in order and schedules
 * a first binding pass. mDirtyFlags, guarded by the instance lock, is the only state.
 */
package com.belritro.diarybook.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingComponent;

import com.belritro.diary.journal.R;

/**
 * Binding the data binding mapper makes for R.layout.c7, whose root is tagged
 * "layout/dialog_select_time_format_layout_0". It finds the views of that layout by id and hands them to
 * {@link TimeFormatBinding}.
 */
public final class DialogSelectTimeFormatLayoutBinding extends TimeFormatBinding {
    /**
     * View id to slot in the array that mapBindings fills; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 and 2 are cast to RadioButton, and slots 3 and 4 to RadioGroup. Each number has
        // to match its position in the super call.
        sViewsWithIds.put(R.id.ot, 1);
        sViewsWithIds.put(R.id.ou, 2);
        sViewsWithIds.put(R.id.radio_format_group, 3);
        sViewsWithIds.put(R.id.radio_hour_group, 4);
    }

    /**
     * Bit 0: the views need a rebind.
     */
    private long mDirtyFlags = -1L;

    public DialogSelectTimeFormatLayoutBinding(View root, DataBindingComponent bindingComponent) {
        // Five slots: four ids plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private DialogSelectTimeFormatLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (RadioButton) bindings[1],
                (RadioButton) bindings[2],
                (RadioGroup) bindings[3],
                (RadioGroup) bindings[4]);
        // The layout tag has served its purpose once the binding exists.
        ((View) bindings[0]).setTag(null);
        // Takes the flag from -1 to 1 and schedules the first pass, which sets it to 0.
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
