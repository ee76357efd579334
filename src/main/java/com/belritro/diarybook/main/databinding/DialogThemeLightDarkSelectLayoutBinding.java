/*
 * Wraps an inflated layout so calling code can reach eleven of its views as typed fields of
 * ThemeTimeBinding. They are two FlexboxLayouts, two TextViews, three LinearLayouts, three
 * RadioButtons and a RadioGroup. mapBindings fills a twelve-slot array from the view tree, and the
 * private constructor casts the slots in order for the base class. A first binding pass is
 * scheduled at once. That pass, like any later one, only clears mDirtyFlags.
 */
package com.belritro.diarybook.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.belritro.diary.journal.R;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Binding the data binding mapper makes for R.layout.c9, whose root is tagged
 * "layout/dialog_theme_light_dark_select_layout_0". It finds the views of that layout by id and hands them to
 * {@link ThemeTimeBinding}.
 */
public final class DialogThemeLightDarkSelectLayoutBinding extends ThemeTimeBinding {
    /**
     * View id to slot in the array that mapBindings fills; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 and 3 are FlexboxLayout, 2 and 4 TextView, 5, 6 and 11 LinearLayout, 7, 8 and 10
        // RadioButton, and 9 RadioGroup. Keep each number in step with its cast.
        sViewsWithIds.put(R.id.dark_theme_style_layout, 1);
        sViewsWithIds.put(R.id.dark_time, 2);
        sViewsWithIds.put(R.id.light_theme_style_layout, 3);
        sViewsWithIds.put(R.id.light_time, 4);
        sViewsWithIds.put(R.id.light_time_select_am_layout, 5);
        sViewsWithIds.put(R.id.light_time_select_pm_layout, 6);
        sViewsWithIds.put(R.id.z_, 7);
        sViewsWithIds.put(R.id.za, 8);
        sViewsWithIds.put(R.id.radio_group, 9);
        sViewsWithIds.put(R.id.ze, 10);
        sViewsWithIds.put(R.id.time_select_layout, 11);
    }

    /**
     * Bit 0: the views need a rebind.
     */
    private long mDirtyFlags = -1L;

    public DialogThemeLightDarkSelectLayoutBinding(View root, DataBindingComponent bindingComponent) {
        // Twelve slots: eleven ids plus the root in slot 0. The null argument means there are no
        // included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private DialogThemeLightDarkSelectLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (FlexboxLayout) bindings[1],
                (TextView) bindings[2],
                (FlexboxLayout) bindings[3],
                (TextView) bindings[4],
                (LinearLayout) bindings[5],
                (LinearLayout) bindings[6],
                (RadioButton) bindings[7],
                (RadioButton) bindings[8],
                (RadioGroup) bindings[9],
                (RadioButton) bindings[10],
                (LinearLayout) bindings[11]);
        // The layout tag has served its purpose once the binding exists.
        ((View) bindings[0]).setTag(null);
        // Runs after super so the base fields are set before any pass can touch the binding.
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
        // Schedules the pass after the lock is released, so the flag is set to 1 before
        // executeBindings can set it to 0.
        requestRebind();
    }
}
