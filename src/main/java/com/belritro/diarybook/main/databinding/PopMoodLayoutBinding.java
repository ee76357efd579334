/*
 * Collects five views of a mood popup layout by id, casts them to the types MoodCardBinding
 * expects, and tracks whether a rebind is pending. Construction maps the root and its descendants,
 * clears the root tag, then calls invalidateAll. The pending state lasts until executeBindings,
 * which only resets the flag.
 */
package com.belritro.diarybook.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.belritro.diary.journal.R;

/**
 * Binding the data binding mapper makes for R.layout.fy, whose root is tagged
 * "layout/pop_mood_layout_0". It finds the views of that layout by id and hands them to
 * {@link MoodCardBinding}.
 */
public final class PopMoodLayoutBinding extends MoodCardBinding {
    /**
     * View id to slot in the array that mapBindings fills; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id's slot is the position its view takes in the superclass call below. So
        // mood_card_layout at slot 1 must be a FrameLayout, and mood_title at slot 5 must be a
        // TextView.
        sViewsWithIds.put(R.id.mood_card_layout, 1);
        sViewsWithIds.put(R.id.mood_content2_layout, 2);
        sViewsWithIds.put(R.id.mood_content_layout, 3);
        sViewsWithIds.put(R.id.mood_more, 4);
        sViewsWithIds.put(R.id.mood_title, 5);
    }

    /**
     * Bit 0: the views need a rebind.
     */
    private long mDirtyFlags = -1L;

    public PopMoodLayoutBinding(View root, DataBindingComponent bindingComponent) {
        // Six slots: the root at 0, plus the five ids at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private PopMoodLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (FrameLayout) bindings[1],
                (LinearLayout) bindings[2],
                (LinearLayout) bindings[3],
                (TextView) bindings[4],
                (TextView) bindings[5]);
        // The layout tag has served its purpose once the binding exists.
        ((View) bindings[0]).setTag(null);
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
        // The flag is read under the same lock that invalidateAll and executeBindings hold when
        // they write it.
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
