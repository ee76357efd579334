/*
 * Wraps an inflated layout so calling code can reach ten of its views as typed fields of
 * DateRangeFilterBinding: four RadioButtons in a RadioGroup, two CardViews each holding a
 * TextView, and a LinearLayout. mapBindings walks the tree once and fills an eleven-slot array.
 * The private constructor casts the slots in fixed order and passes them to the base class. The
 * only state the binding keeps is mDirtyFlags, which records whether a binding pass is still due.
 */
package com.belritro.diarybook.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.belritro.diary.journal.R;

/**
 * Binding the data binding mapper makes for R.layout.c5, whose root is tagged
 * "layout/dialog_select_date_range_layout_0". It finds the views of that layout by id and hands them to
 * {@link DateRangeFilterBinding}.
 */
public final class DialogSelectDateRangeLayoutBinding extends DateRangeFilterBinding {
    /**
     * View id to slot in the array that mapBindings fills; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1, 2, 8 and 9 are cast to RadioButton, 3 and 6 to CardView, 4 and 7 to TextView, 5
        // to LinearLayout and 10 to RadioGroup. Changing a slot number here means changing the
        // matching cast below.
        sViewsWithIds.put(R.id.h5, 1);
        sViewsWithIds.put(R.id.h6, 2);
        sViewsWithIds.put(R.id.date_custom_from_layout, 3);
        sViewsWithIds.put(R.id.date_custom_from_text, 4);
        sViewsWithIds.put(R.id.date_custom_from_to_layout, 5);
        sViewsWithIds.put(R.id.date_custom_to_layout, 6);
        sViewsWithIds.put(R.id.date_custom_to_text, 7);
        sViewsWithIds.put(R.id.hb, 8);
        sViewsWithIds.put(R.id.hc, 9);
        sViewsWithIds.put(R.id.radio_group, 10);
    }

    /**
     * Bit 0: the views need a rebind.
     */
    private long mDirtyFlags = -1L;

    public DialogSelectDateRangeLayoutBinding(View root, DataBindingComponent bindingComponent) {
        // Eleven slots: ten ids plus the root in slot 0. Any id absent from the tree leaves a null
        // slot, which is passed to the base class as is.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private DialogSelectDateRangeLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (RadioButton) bindings[1],
                (RadioButton) bindings[2],
                (CardView) bindings[3],
                (TextView) bindings[4],
                (LinearLayout) bindings[5],
                (CardView) bindings[6],
                (TextView) bindings[7],
                (RadioButton) bindings[8],
                (RadioButton) bindings[9],
                (RadioGroup) bindings[10]);
        // The layout tag has served its purpose once the binding exists.
        ((View) bindings[0]).setTag(null);
        // The super call must come first, so the views are already stored in the base class before
        // this first rebind is requested.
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
        requestRebind();
    }
}
