/*
 * Finds four views of an image item layout by id, casts each one to the type ImagePickItemBinding
 * takes, and keeps a single dirty flag as its only other state. Building the binding maps the view
 * tree, clears the root tag and then invalidates, so a rebind is pending right away.
 * executeBindings writes nothing to the views, so each rebind only clears the flag again.
 */
package com.belritro.diarybook.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import com.belritro.diary.journal.R;

/**
 * Binding the data binding mapper makes for R.layout.dy, whose root is tagged
 * "layout/item_welcome_image_layout_0". It finds the views of that layout by id and hands them to
 * {@link ImagePickItemBinding}.
 */
public final class ItemWelcomeImageLayoutBinding extends ImagePickItemBinding {
    /**
     * View id to slot in the array that mapBindings fills; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each slot number must match the cast order in the private constructor: slot 1 is passed
        // as an ImageView and slot 4 as a plain View.
        sViewsWithIds.put(R.id.image_add_btn, 1);
        sViewsWithIds.put(R.id.image_delete_btn, 2);
        sViewsWithIds.put(R.id.image_view, 3);
        sViewsWithIds.put(R.id.image_view_selected, 4);
    }

    /**
     * Bit 0: the views need a rebind.
     */
    private long mDirtyFlags = -1L;

    public ItemWelcomeImageLayoutBinding(View root, DataBindingComponent bindingComponent) {
        // The 5 is the length of the array that mapBindings returns. It is one more than the
        // highest slot, 4, so the root at slot 0 and all four ids fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ItemWelcomeImageLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (ImageView) bindings[1],
                (ImageView) bindings[2],
                (ImageView) bindings[3],
                (View) bindings[4]);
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
