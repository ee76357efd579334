/*
 * Ties the settings screen to seven included switch-item bindings and keeps their rebind state in
 * step with its own. Construction maps the seven ids to slots 1 to 7, passes those slots up in the
 * same order, and then invalidates everything. Each later executeBindings, hasPendingBindings or
 * invalidateAll call first handles this binding's own flag under its lock. It then walks the seven
 * children, so a pass on the parent also flushes every child.
 */
package com.belritro.diarybook.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.belritro.diary.journal.R;

/**
 * Binding the data binding mapper makes for R.layout.as, whose root is tagged
 * "layout/activity_settings_layout_0". It finds the views of that layout by id and hands them to
 * {@link DiarySettingsBinding}.
 * Included binding layouts: diaryAutoSave, diaryOpenShowMood, diaryStyleList, diaryTimeFormat, diaryWeekStart, showHomeTopInspirationImage, welcomeImageStyleSelect.
 */
public final class ActivitySettingsLayoutBinding extends DiarySettingsBinding {
    /**
     * View id to slot in the array that mapBindings fills; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers follow the argument order of the superclass constructor below. Swapping two
        // ids here would hand the wrong row to each field.
        sViewsWithIds.put(R.id.diary_auto_save, 1);
        sViewsWithIds.put(R.id.diary_open_show_mood, 2);
        sViewsWithIds.put(R.id.diary_style_list, 3);
        sViewsWithIds.put(R.id.diary_time_format, 4);
        sViewsWithIds.put(R.id.diary_week_start, 5);
        sViewsWithIds.put(R.id.show_home_top_inspiration_image, 6);
        sViewsWithIds.put(R.id.welcome_image_style_select, 7);
    }

    /**
     * Bit 0: the views need a rebind.
     */
    private long mDirtyFlags = -1L;

    public ActivitySettingsLayoutBinding(View root, DataBindingComponent bindingComponent) {
        // 8 is the highest slot, 7, plus one for the root. A smaller count would leave bindings[7]
        // out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ActivitySettingsLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 7 are handed up in slot order, so diaryAutoSave gets slot 1 and
        // welcomeImageStyleSelect gets slot 7.
        super(bindingComponent, root,
                (SwitchItemBinding) bindings[1],
                (SwitchItemBinding) bindings[2],
                (SwitchItemBinding) bindings[3],
                (SwitchItemBinding) bindings[4],
                (SwitchItemBinding) bindings[5],
                (SwitchItemBinding) bindings[6],
                (SwitchItemBinding) bindings[7]);
        // The layout tag has served its purpose once the binding exists.
        ((View) bindings[0]).setTag(null);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        // The flag is cleared before the children run. An invalidateAll that arrives during the
        // child passes therefore sets it again and is not lost.
        diaryAutoSave.executePendingBindings();
        diaryOpenShowMood.executePendingBindings();
        diaryStyleList.executePendingBindings();
        diaryTimeFormat.executePendingBindings();
        diaryWeekStart.executePendingBindings();
        showHomeTopInspirationImage.executePendingBindings();
        welcomeImageStyleSelect.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Reached only when this binding's own flag is clear. The || chain stops at the first
        // child that still has work, so true means at least one of the seven rows is stale.
        return diaryAutoSave.hasPendingBindings()
                || diaryOpenShowMood.hasPendingBindings()
                || diaryStyleList.hasPendingBindings()
                || diaryTimeFormat.hasPendingBindings()
                || diaryWeekStart.hasPendingBindings()
                || showHomeTopInspirationImage.hasPendingBindings()
                || welcomeImageStyleSelect.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Children are marked first, so the single pass scheduled below finds all of them dirty
        // and flushes them through executeBindings.
        diaryAutoSave.invalidateAll();
        diaryOpenShowMood.invalidateAll();
        diaryStyleList.invalidateAll();
        diaryTimeFormat.invalidateAll();
        diaryWeekStart.invalidateAll();
        showHomeTopInspirationImage.invalidateAll();
        welcomeImageStyleSelect.invalidateAll();
        // Requested only after all seven children are invalidated, so one pass covers the parent
        // and every row.
        requestRebind();
    }
}
