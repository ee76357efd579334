/*
 * Looks up the one CardView of a small ad layout and hands it to AdContentBinding, with a dirty
 * flag as the only state. The constructor leaves that flag set and asks for a rebind,
 * hasPendingBindings reports it, and executeBindings clears it without touching any view.
 */
package com.belritro.diarybook.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.belritro.diary.journal.R;

/**
 * Binding the data binding mapper makes for R.layout.fe, whose root is tagged
 * "layout/my_view_small_native_ad_layout_0". It finds the views of that layout by id and hands them to
 * {@link AdContentBinding}.
 */
public final class MyViewSmallNativeAdLayoutBinding extends AdContentBinding {
    /**
     * View id to slot in the array that mapBindings fills; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ad_content_layout, 1);
    }

    /**
     * Bit 0: the views need a rebind.
     */
    private long mDirtyFlags = -1L;

    public MyViewSmallNativeAdLayoutBinding(View root, DataBindingComponent bindingComponent) {
        // The array size is 2: slot 0 holds the root and slot 1 holds ad_content_layout, the only
        // id mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private MyViewSmallNativeAdLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // If the view at ad_content_layout is not a CardView, this cast throws ClassCastException
        // while the binding is built.
        super(bindingComponent, root,
                (CardView) bindings[1]);
        // The layout tag has served its purpose once the binding exists.
        ((View) bindings[0]).setTag(null);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing every bit is the whole rebind, because this class writes no values to its
            // views.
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
