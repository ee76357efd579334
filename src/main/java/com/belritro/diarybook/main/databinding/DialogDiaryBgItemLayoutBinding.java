/*
 * Exposes the recycler view of the dialog background item layout as a field and keeps a one-bit
 * rebind marker. The public constructor finds the view into slot 1, and the private one casts it
 * to RecyclerView and clears the root tag. invalidateAll then marks the binding dirty and requests
 * the first pass.
 */
package com.belritro.diarybook.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.belritro.diary.journal.R;

/**
 * Binding the data binding mapper makes for R.layout.bv, whose root is tagged
 * "layout/dialog_diary_bg_item_layout_0". It finds the views of that layout by id and hands them to
 * {@link RecyclerContentBinding}.
 */
public final class DialogDiaryBgItemLayoutBinding extends RecyclerContentBinding {
    /**
     * View id to slot in the array that mapBindings fills; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.bg_recycler_view, 1);
    }

    /**
     * Bit 0: the views need a rebind.
     */
    private long mDirtyFlags = -1L;

    public DialogDiaryBgItemLayoutBinding(View root, DataBindingComponent bindingComponent) {
        // 2 slots: the root plus the recycler view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private DialogDiaryBgItemLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (RecyclerView) bindings[1]);
        // The layout tag has served its purpose once the binding exists.
        ((View) bindings[0]).setTag(null);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resets the marker only; no data expressions feed the recycler view from here.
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
        // Reached only when the marker is 0, that is, after a pass with no invalidateAll since.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Every call sets the marker to 1 and requests a pass, whatever the marker held before.
        requestRebind();
    }
}
