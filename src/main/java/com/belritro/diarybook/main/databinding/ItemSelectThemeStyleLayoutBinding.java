/*
 * Passes ColorPickItemBinding the ft image and the circle color view of a theme-style row, found
 * by id through mapBindings. The dirty flag is set by invalidateAll, cleared by executeBindings
 * and tested by hasPendingBindings, all under the binding's own lock.
 */
package com.belritro.diarybook.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import com.belritro.diary.journal.R;
import com.belritro.diarybook.main.widget.CircleColorView;

/**
 * Binding the data binding mapper makes for R.layout.dv, whose root is tagged
 * "layout/item_select_theme_style_layout_0". It finds the views of that layout by id and hands them to
 * {@link ColorPickItemBinding}.
 */
public final class ItemSelectThemeStyleLayoutBinding extends ColorPickItemBinding {
    /**
     * View id to slot in the array that mapBindings fills; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 1 is the ImageView and slot 2 the CircleColorView, in the order the superclass
        // takes them.
        sViewsWithIds.put(R.id.ft, 1);
        sViewsWithIds.put(R.id.circle_color_view, 2);
    }

    /**
     * Bit 0: the views need a rebind.
     */
    private long mDirtyFlags = -1L;

    public ItemSelectThemeStyleLayoutBinding(View root, DataBindingComponent bindingComponent) {
        // 3 slots: the root plus the two ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ItemSelectThemeStyleLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // circle_color_view must be a CircleColorView in the layout, or the cast throws when the
        // binding is built.
        super(bindingComponent, root,
                (ImageView) bindings[1],
                (CircleColorView) bindings[2]);
        // The layout tag has served its purpose once the binding exists.
        ((View) bindings[0]).setTag(null);
        // Sets the flags to 1 and requests a rebind.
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
            // The result is decided under the lock; false is returned only after it is released.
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
