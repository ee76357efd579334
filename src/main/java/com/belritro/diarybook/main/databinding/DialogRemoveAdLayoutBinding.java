/*
 * Wraps an inflated layout so calling code can reach nine of its views through RemoveAdBinding's
 * typed fields: a RoundButton, three FrameLayouts and five TextViews. The public constructor has
 * mapBindings collect the views by id into a ten-slot array. The private constructor casts each
 * slot to the type the base class expects and schedules a first binding pass. With no bound
 * variables, the only work that pass does is clear mDirtyFlags.
 */
package com.belritro.diarybook.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.belritro.diary.journal.R;
import com.belritro.zandroid.commonwidget.RoundButton;

/**
 * Binding the data binding mapper makes for R.layout.c4, whose root is tagged
 * "layout/dialog_remove_ad_layout_0". It finds the views of that layout by id and hands them to
 * {@link RemoveAdBinding}.
 */
public final class DialogRemoveAdLayoutBinding extends RemoveAdBinding {
    /**
     * View id to slot in the array that mapBindings fills; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The slot numbers line up with the casts in the private constructor. For example, slot 4
        // must be a FrameLayout and slot 5 a TextView. A view whose class does not match its cast
        // throws ClassCastException while the binding is being built.
        sViewsWithIds.put(R.id.remove_ad_confirm_btn, 1);
        sViewsWithIds.put(R.id.remove_ad_description1, 2);
        sViewsWithIds.put(R.id.remove_ad_description2, 3);
        sViewsWithIds.put(R.id.remove_ad_forever, 4);
        sViewsWithIds.put(R.id.remove_ad_forever_price, 5);
        sViewsWithIds.put(R.id.remove_ad_month, 6);
        sViewsWithIds.put(R.id.remove_ad_month_price, 7);
        sViewsWithIds.put(R.id.remove_ad_year, 8);
        sViewsWithIds.put(R.id.remove_ad_year_price, 9);
    }

    /**
     * Bit 0: the views need a rebind.
     */
    private long mDirtyFlags = -1L;

    public DialogRemoveAdLayoutBinding(View root, DataBindingComponent bindingComponent) {
        // Ten slots: nine ids plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private DialogRemoveAdLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (RoundButton) bindings[1],
                (TextView) bindings[2],
                (TextView) bindings[3],
                (FrameLayout) bindings[4],
                (TextView) bindings[5],
                (FrameLayout) bindings[6],
                (TextView) bindings[7],
                (FrameLayout) bindings[8],
                (TextView) bindings[9]);
        // The layout tag has served its purpose once the binding exists.
        ((View) bindings[0]).setTag(null);
        // Trace of the flag: -1 at field init, 1 here, then 0 once executeBindings runs after
        // requestRebind. Until then, hasPendingBindings answers true.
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
