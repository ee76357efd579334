/*
 * Finds four RoundFrameLayouts and a TextView in one inflated layout and passes them in slot order
 * to ExportOptionsBinding. No variables are bound, so a rebind does nothing but clear mDirtyFlags.
 * invalidateAll sets the flag to 1 and requests the rebind, and hasPendingBindings reports true
 * until that rebind runs.
 */
package com.belritro.diarybook.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.belritro.diary.journal.R;
import com.belritro.diarybook.main.widget.RoundFrameLayout;

/**
 * Binding the data binding mapper makes for R.layout.ac, whose root is tagged
 * "layout/activity_export_layout_0". It finds the views of that layout by id and hands them to
 * {@link ExportOptionsBinding}.
 */
public final class ActivityExportLayoutBinding extends ExportOptionsBinding {
    /**
     * View id to slot in the array that mapBindings fills; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.export_csv_btn, 1);
        sViewsWithIds.put(R.id.export_pdf_btn, 2);
        sViewsWithIds.put(R.id.export_txt_btn, 3);
        sViewsWithIds.put(R.id.select_export_period_layout, 4);
        sViewsWithIds.put(R.id.select_export_period_text, 5);
    }

    /**
     * Bit 0: the views need a rebind.
     */
    private long mDirtyFlags = -1L;

    public ActivityExportLayoutBinding(View root, DataBindingComponent bindingComponent) {
        // Six slots hold the root plus the five ids above, with R.id.select_export_period_text
        // last at slot 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    /**
     * Slots 1 to 4 are all cast to RoundFrameLayout. Reordering the first four ids in the table
     * still compiles and runs, but hands the base class the views in a different order.
     */
    private ActivityExportLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (RoundFrameLayout) bindings[1],
                (RoundFrameLayout) bindings[2],
                (RoundFrameLayout) bindings[3],
                (RoundFrameLayout) bindings[4],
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
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                // Any nonzero flag counts as pending, including -1 before the constructor's
                // invalidateAll.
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
