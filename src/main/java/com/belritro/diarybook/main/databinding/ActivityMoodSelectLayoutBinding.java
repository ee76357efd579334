/*
 * Binds the mood picker layout, whose first four slots hold child MoodItemBinding objects and
 * whose fifth holds the list container. Unlike the single-level bindings, every pass and check
 * here is forwarded to the four children. Its own flag is read or reset first, then itemMood0
 * through itemMood3 are handled in order.
 */
package com.belritro.diarybook.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.belritro.diary.journal.R;

/**
 * Binding the data binding mapper makes for R.layout.ah, whose root is tagged
 * "layout/activity_mood_select_layout_0". It finds the views of that layout by id and hands them to
 * {@link MoodListBinding}.
 * Included binding layouts: itemMood0, itemMood1, itemMood2, itemMood3.
 */
public final class ActivityMoodSelectLayoutBinding extends MoodListBinding {
    /**
     * View id to slot in the array that mapBindings fills; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 4 are cast to MoodItemBinding and slot 5 to LinearLayout, so the order here
        // fixes which child becomes itemMood0.
        sViewsWithIds.put(R.id.item_mood0, 1);
        sViewsWithIds.put(R.id.item_mood1, 2);
        sViewsWithIds.put(R.id.item_mood2, 3);
        sViewsWithIds.put(R.id.item_mood3, 4);
        sViewsWithIds.put(R.id.mood_list_layout, 5);
    }

    /**
     * Bit 0: the views need a rebind.
     */
    private long mDirtyFlags = -1L;

    public ActivityMoodSelectLayoutBinding(View root, DataBindingComponent bindingComponent) {
        // Six slots: the root, four child items and mood_list_layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ActivityMoodSelectLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (MoodItemBinding) bindings[1],
                (MoodItemBinding) bindings[2],
                (MoodItemBinding) bindings[3],
                (MoodItemBinding) bindings[4],
                (LinearLayout) bindings[5]);
        // The layout tag has served its purpose once the binding exists.
        ((View) bindings[0]).setTag(null);
        // Also invalidates all four children, so each schedules its own first pass.
        invalidateAll();
    }

    /**
     * Clears this binding's flag first, then runs each child's pending work, so a child change is
     * pushed even when this layout has nothing of its own to bind.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        itemMood0.executePendingBindings();
        itemMood1.executePendingBindings();
        itemMood2.executePendingBindings();
        itemMood3.executePendingBindings();
    }

    /**
     * Checks its own flag under the lock, then asks the children after releasing it. The || chain
     * stops at the first child with work: if itemMood1 is pending, itemMood2 and itemMood3 are
     * never asked.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return itemMood0.hasPendingBindings()
                || itemMood1.hasPendingBindings()
                || itemMood2.hasPendingBindings()
                || itemMood3.hasPendingBindings();
    }

    /**
     * Sets its own flag before the children's, so the scheduled rebind finds this binding dirty as
     * well.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        itemMood0.invalidateAll();
        itemMood1.invalidateAll();
        itemMood2.invalidateAll();
        itemMood3.invalidateAll();
        // Requested once, after all four children are invalidated.
        requestRebind();
    }
}
