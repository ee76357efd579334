/*
 * Gives ListItemBinding typed access to the six views of a more-list row, located by id through
 * mapBindings. After construction the binding is dirty. executeBindings clears the flag without
 * touching any view, and hasPendingBindings reports whether the flag is nonzero.
 */
package com.belritro.diarybook.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.belritro.diary.journal.R;

/**
 * Binding the data binding mapper makes for R.layout.ds, whose root is tagged
 * "layout/item_more_layout_0". It finds the views of that layout by id and hands them to
 * {@link ListItemBinding}.
 */
public final class ItemMoreLayoutBinding extends ListItemBinding {
    /**
     * View id to slot in the array that mapBindings fills; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots run 1 to 6 in the order ListItemBinding takes them; item_bottom_line is cast to
        // plain View, so any view class fits there.
        sViewsWithIds.put(R.id.item_bottom_line, 1);
        sViewsWithIds.put(R.id.item_image, 2);
        sViewsWithIds.put(R.id.item_name, 3);
        sViewsWithIds.put(R.id.item_new_num, 4);
        sViewsWithIds.put(R.id.item_right_image, 5);
        sViewsWithIds.put(R.id.item_right_layout, 6);
    }

    /**
     * Bit 0: the views need a rebind.
     */
    private long mDirtyFlags = -1L;

    public ItemMoreLayoutBinding(View root, DataBindingComponent bindingComponent) {
        // 7 slots: the root plus six ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ItemMoreLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Every cast except slot 1 must match the class the layout declares, or construction
        // throws ClassCastException.
        super(bindingComponent, root,
                (View) bindings[1],
                (ImageView) bindings[2],
                (TextView) bindings[3],
                (TextView) bindings[4],
                (ImageView) bindings[5],
                (FrameLayout) bindings[6]);
        // The layout tag has served its purpose once the binding exists.
        ((View) bindings[0]).setTag(null);
        // Moves the flags from the initial -1 to 1 and asks for a rebind.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared under the same lock that invalidateAll uses, so the two cannot interleave
            // their writes.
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
