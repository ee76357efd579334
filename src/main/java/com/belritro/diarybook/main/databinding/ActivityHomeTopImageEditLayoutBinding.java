/*
 * Gives callers the nine views of one inflated layout as typed fields of QuoteHomeBinding. The
 * public constructor walks the view tree once through mapBindings, and the private one casts each
 * slot and passes it up before marking the binding dirty. The only state is mDirtyFlags, which
 * executeBindings, hasPendingBindings and invalidateAll share under the instance lock. It moves
 * from -1 at construction, to 1 after invalidateAll, to 0 after executeBindings, because the
 * layout binds no variables into its views.
 */
package com.belritro.diarybook.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.belritro.diary.journal.R;

/**
 * Binding the data binding mapper makes for R.layout.ad, whose root is tagged
 * "layout/activity_home_top_image_edit_layout_0". It finds the views of that layout by id and hands them to
 * {@link QuoteHomeBinding}.
 */
public final class ActivityHomeTopImageEditLayoutBinding extends QuoteHomeBinding {
    /**
     * View id to slot in the array that mapBindings fills; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots run 1 to 8 in this order and must match the indices the private constructor casts.
        // For example, quote_bg_image lands in bindings[4], which is cast to ImageView, so moving
        // an id without moving its cast hands the wrong view to the base class.
        sViewsWithIds.put(R.id.home_top_image_custom_layout, 1);
        sViewsWithIds.put(R.id.home_top_image_custom_status_switch, 2);
        sViewsWithIds.put(R.id.home_top_image_custom_status_text, 3);
        sViewsWithIds.put(R.id.quote_bg_image, 4);
        sViewsWithIds.put(R.id.quote_bg_mask, 5);
        sViewsWithIds.put(R.id.quote_content_text, 6);
        sViewsWithIds.put(R.id.quote_edit_text, 7);
        sViewsWithIds.put(R.id.top_quote_layout, 8);
    }

    /**
     * Bit 0: the views need a rebind.
     */
    private long mDirtyFlags = -1L;

    public ActivityHomeTopImageEditLayoutBinding(View root, DataBindingComponent bindingComponent) {
        // The count 9 is the eight id slots plus slot 0 for the root. A smaller count leaves no
        // room for slot 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ActivityHomeTopImageEditLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (LinearLayout) bindings[1],
                (SwitchCompat) bindings[2],
                (TextView) bindings[3],
                (ImageView) bindings[4],
                (View) bindings[5],
                (TextView) bindings[6],
                (EditText) bindings[7],
                (ConstraintLayout) bindings[8]);
        // The layout tag has served its purpose once the binding exists.
        ((View) bindings[0]).setTag(null);
        // Sets the flag to 1 and schedules a pass, so the first executeBindings still runs even
        // though nothing is bound.
        invalidateAll();
    }

    /**
     * No variables exist here, so a pass only clears the flag and touches no view.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    /**
     * Reports true from construction until the first executeBindings, and again after every
     * invalidateAll.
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
        // The rebind is requested after the lock is released, so the scheduling call never runs
        // while this instance's monitor is held.
        requestRebind();
    }
}
