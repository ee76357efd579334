/*
 * Holds the seven views of the main screen's bottom-bar layout and passes them to
 * MainBottomBarBinding in slot order. Construction maps the views by id, clears the root's tag,
 * then calls invalidateAll. A single dirty field, guarded by the instance lock, is the only thing
 * later passes read or reset, since the layout has no bound data.
 */
package com.belritro.diarybook.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import com.belritro.diary.journal.R;
import com.belritro.zandroid.bottombar.BottomBar;
import com.belritro.zandroid.bottombar.BottomBarGroup;

/**
 * Binding the data binding mapper makes for R.layout.af, whose root is tagged
 * "layout/activity_main_0". It finds the views of that layout by id and hands them to
 * {@link MainBottomBarBinding}.
 */
public final class ActivityMainLayoutBinding extends MainBottomBarBinding {
    /**
     * View id to slot in the array that mapBindings fills; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each value is the array slot for that view, and the private constructor casts by the
        // same slot. Here main_bottom_bar_group goes to bindings[1] as BottomBarGroup, and sv goes
        // to bindings[6] as BottomBar.
        sViewsWithIds.put(R.id.main_bottom_bar_group, 1);
        sViewsWithIds.put(R.id.main_bottom_bar_tab1, 2);
        sViewsWithIds.put(R.id.main_bottom_bar_tab2, 3);
        sViewsWithIds.put(R.id.main_bottom_bar_tab3, 4);
        sViewsWithIds.put(R.id.main_bottom_bar_tab4, 5);
        sViewsWithIds.put(R.id.sv, 6);
        sViewsWithIds.put(R.id.main_content_layout, 7);
    }

    /**
     * Bit 0: the views need a rebind.
     */
    private long mDirtyFlags = -1L;

    public ActivityMainLayoutBinding(View root, DataBindingComponent bindingComponent) {
        // Eight slots: seven ids plus the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ActivityMainLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (BottomBarGroup) bindings[1],
                (BottomBar) bindings[2],
                (BottomBar) bindings[3],
                (FrameLayout) bindings[4],
                (BottomBar) bindings[5],
                (BottomBar) bindings[6],
                (FrameLayout) bindings[7]);
        // The layout tag has served its purpose once the binding exists.
        ((View) bindings[0]).setTag(null);
        // Without this call, the flag would stay at -1 and hasPendingBindings would report work
        // until the first pass anyway. The call also schedules that pass.
        invalidateAll();
    }

    /**
     * A pass only resets the flag to 0, because no expression in this layout writes to a view.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    /**
     * Only a nonzero flag counts as pending. After one executeBindings, this returns false until
     * invalidateAll runs again.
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
        // Scheduled outside the synchronized block, so the lock covers only the flag write.
        requestRebind();
    }
}
