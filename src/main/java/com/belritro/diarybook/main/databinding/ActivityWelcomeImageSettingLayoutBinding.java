/*
 * Gives the welcome image settings screen typed access to a day list and a night list, each with
 * its title, and tracks whether a rebind is pending. The four ids are found into slots 1 to 4 and
 * passed up as RecyclerView, TextView, RecyclerView, TextView, so each list sits just before its
 * own title. All later state lives in one flag that is read and written under this object's lock.
 */
package com.belritro.diarybook.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.belritro.diary.journal.R;

/**
 * Binding the data binding mapper makes for R.layout.aw, whose root is tagged
 * "layout/activity_welcome_image_setting_layout_0". It finds the views of that layout by id and hands them to
 * {@link ThemeImageListBinding}.
 */
public final class ActivityWelcomeImageSettingLayoutBinding extends ThemeImageListBinding {
    /**
     * View id to slot in the array that mapBindings fills; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The day pair takes slots 1 and 2 and the night pair takes 3 and 4, matching the casts in
        // the private constructor.
        sViewsWithIds.put(R.id.day_image_list, 1);
        sViewsWithIds.put(R.id.day_image_title, 2);
        sViewsWithIds.put(R.id.night_image_list, 3);
        sViewsWithIds.put(R.id.night_image_title, 4);
    }

    /**
     * Bit 0: the views need a rebind.
     */
    private long mDirtyFlags = -1L;

    public ActivityWelcomeImageSettingLayoutBinding(View root, DataBindingComponent bindingComponent) {
        // 5 is one past the highest slot, which is 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ActivityWelcomeImageSettingLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (RecyclerView) bindings[1],
                (TextView) bindings[2],
                (RecyclerView) bindings[3],
                (TextView) bindings[4]);
        // The layout tag has served its purpose once the binding exists.
        ((View) bindings[0]).setTag(null);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the flag only; the lists and titles are not touched by the pass.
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
        // Also called from the constructor, where it turns the starting -1 into 1 and schedules
        // the first pass.
        requestRebind();
    }
}
