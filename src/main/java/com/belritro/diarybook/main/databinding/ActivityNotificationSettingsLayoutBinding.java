/*
 * Gathers the eight views of the reminder settings screen and hands them to
 * DiaryReminderSettingsBinding. The public constructor finds the views by id with mapBindings, and
 * the private one casts them by slot, drops the root tag and calls invalidateAll. The lone flag
 * field marks whether a pass is due, and because nothing is bound, a pass only resets it.
 */
package com.belritro.diarybook.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;

import com.belritro.diary.journal.R;

/**
 * Binding the data binding mapper makes for R.layout.ai, whose root is tagged
 * "layout/activity_notification_settings_layout_0". It finds the views of that layout by id and hands them to
 * {@link DiaryReminderSettingsBinding}.
 */
public final class ActivityNotificationSettingsLayoutBinding extends DiaryReminderSettingsBinding {
    /**
     * View id to slot in the array that mapBindings fills; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot order matters: slots 1 and 2 both become SwitchCompat, so swapping
        // diary_open_pin_switch and diary_open_status_switch here would silently swap the two
        // fields instead of failing a cast.
        sViewsWithIds.put(R.id.diary_open_pin_switch, 1);
        sViewsWithIds.put(R.id.diary_open_status_switch, 2);
        sViewsWithIds.put(R.id.diary_open_status_text, 3);
        sViewsWithIds.put(R.id.diary_push_other_layout, 4);
        sViewsWithIds.put(R.id.diary_push_pin_layout, 5);
        sViewsWithIds.put(R.id.diary_push_time, 6);
        sViewsWithIds.put(R.id.diary_push_time_layout, 7);
        sViewsWithIds.put(R.id.write_diary_reminder_title, 8);
    }

    /**
     * Bit 0: the views need a rebind.
     */
    private long mDirtyFlags = -1L;

    public ActivityNotificationSettingsLayoutBinding(View root, DataBindingComponent bindingComponent) {
        // Nine slots: eight ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ActivityNotificationSettingsLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (SwitchCompat) bindings[1],
                (SwitchCompat) bindings[2],
                (TextView) bindings[3],
                (LinearLayout) bindings[4],
                (RelativeLayout) bindings[5],
                (TextView) bindings[6],
                (RelativeLayout) bindings[7],
                (TextView) bindings[8]);
        // The layout tag has served its purpose once the binding exists.
        ((View) bindings[0]).setTag(null);
        // Moves the flag from -1 to 1 and asks for the first pass.
        invalidateAll();
    }

    /**
     * No bound values exist, so a pass writes 0 and leaves every view as it is.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    /**
     * False only once executeBindings has run since the last invalidateAll.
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

    /**
     * The lock keeps this write from interleaving with the reset in executeBindings when the two
     * run on different threads.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
