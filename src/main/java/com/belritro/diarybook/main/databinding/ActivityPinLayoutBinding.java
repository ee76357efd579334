/*
 * Gathers the PIN screen's nine views, four dot images, their container, two text buttons, the
 * keypad and a tip line, for PinLockBinding. The id table decides each view's slot, and the
 * private constructor casts those slots in the same order. Once the root tag is cleared and
 * invalidateAll runs, the only live state is a dirty flag that passes reset without writing to any
 * view.
 */
package com.belritro.diarybook.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.belritro.diary.journal.R;
import com.belritro.diarybook.main.ui.more.widget.NumberKeyboardView;

/**
 * Binding the data binding mapper makes for R.layout.am, whose root is tagged
 * "layout/activity_pin_layout_0". It finds the views of that layout by id and hands them to
 * {@link PinLockBinding}.
 */
public final class ActivityPinLayoutBinding extends PinLockBinding {
    /**
     * View id to slot in the array that mapBindings fills; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // dot_no1 to dot_no4 fill slots 1 to 4 as ImageView in that order, so the base class sees
        // the dots in the order listed here.
        sViewsWithIds.put(R.id.dot_no1, 1);
        sViewsWithIds.put(R.id.dot_no2, 2);
        sViewsWithIds.put(R.id.dot_no3, 3);
        sViewsWithIds.put(R.id.dot_no4, 4);
        sViewsWithIds.put(R.id.dots_box, 5);
        sViewsWithIds.put(R.id.forget_password_btn, 6);
        sViewsWithIds.put(R.id.input_pwd_tip_text_view, 7);
        sViewsWithIds.put(R.id.keyboard_view, 8);
        sViewsWithIds.put(R.id.pin_lock_change_pattern_lock, 9);
    }

    /**
     * Bit 0: the views need a rebind.
     */
    private long mDirtyFlags = -1L;

    public ActivityPinLayoutBinding(View root, DataBindingComponent bindingComponent) {
        // Ten slots: nine ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private ActivityPinLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (ImageView) bindings[1],
                (ImageView) bindings[2],
                (ImageView) bindings[3],
                (ImageView) bindings[4],
                (LinearLayout) bindings[5],
                (TextView) bindings[6],
                (TextView) bindings[7],
                (NumberKeyboardView) bindings[8],
                (TextView) bindings[9]);
        // The layout tag has served its purpose once the binding exists.
        ((View) bindings[0]).setTag(null);
        // Moves the flag from -1 to 1 and schedules a pass.
        invalidateAll();
    }

    /**
     * No PIN data is bound, so a pass only writes 0 to the flag.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    /**
     * After executeBindings this returns false; any invalidateAll makes it true again.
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
        // Called outside the lock, which guards only the flag.
        requestRebind();
    }
}
