/*
 * Binds the pattern setup screen's four views, the indicator, two text views and the lock grid,
 * into PatternLockBinding2. mapBindings places each found view in the slot given by the id table.
 * The private constructor casts those slots, clears the root tag and calls invalidateAll. Later
 * passes reset a single lock-guarded flag and change no view.
 */
package com.belritro.diarybook.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.belritro.diary.journal.R;
import com.github.ihsg.patternlocker.PatternIndicatorView;
import com.github.ihsg.patternlocker.PatternLockerView;

/**
 * Binding the data binding mapper makes for R.layout.al, whose root is tagged
 * "layout/activity_pattern_lock_setting_layout_0". It finds the views of that layout by id and hands them to
 * {@link PatternLockBinding2}.
 */
public final class ActivityPatternLockSettingLayoutBinding extends PatternLockBinding2 {
    /**
     * View id to slot in the array that mapBindings fills; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // pattern_indicator_view takes slot 1 as PatternIndicatorView and pattern_lock_view takes
        // slot 4 as PatternLockerView. The two TextView slots in between are told apart only by
        // this order.
        sViewsWithIds.put(R.id.pattern_indicator_view, 1);
        sViewsWithIds.put(R.id.pattern_lock_change_number_lock, 2);
        sViewsWithIds.put(R.id.pattern_lock_setting_title, 3);
        sViewsWithIds.put(R.id.pattern_lock_view, 4);
    }

    /**
     * Bit 0: the views need a rebind.
     */
    private long mDirtyFlags = -1L;

    public ActivityPatternLockSettingLayoutBinding(View root, DataBindingComponent bindingComponent) {
        // Five slots: four ids plus the root at 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ActivityPatternLockSettingLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (PatternIndicatorView) bindings[1],
                (TextView) bindings[2],
                (TextView) bindings[3],
                (PatternLockerView) bindings[4]);
        // The layout tag has served its purpose once the binding exists.
        ((View) bindings[0]).setTag(null);
        // Leaves the flag at 1 and requests a rebind, so one pass follows construction.
        invalidateAll();
    }

    /**
     * Sets the flag to 0 and nothing more.
     */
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

    /**
     * Invalidating sets the flag to exactly 1, the only bit this binding uses.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
