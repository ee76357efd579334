/*
 * Looks up the count text, the qf image and the title of a tag-list row and passes them, typed, to
 * TagItemBinding. The dirty flag starts at -1, becomes 1 in the constructor through invalidateAll
 * and returns to 0 when executeBindings runs, and hasPendingBindings reports whether it is
 * nonzero.
 */
package com.belritro.diarybook.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.belritro.diary.journal.R;

/**
 * Binding the data binding mapper makes for R.layout.dg, whose root is tagged
 * "layout/item_diary_tag_layout_0". It finds the views of that layout by id and hands them to
 * {@link TagItemBinding}.
 */
public final class ItemDiaryTagLayoutBinding extends TagItemBinding {
    /**
     * View id to slot in the array that mapBindings fills; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 3 match the casts below: TextView, ImageView, TextView.
        sViewsWithIds.put(R.id.item_diary_count, 1);
        sViewsWithIds.put(R.id.qf, 2);
        sViewsWithIds.put(R.id.item_tag_title, 3);
    }

    /**
     * Bit 0: the views need a rebind.
     */
    private long mDirtyFlags = -1L;

    public ItemDiaryTagLayoutBinding(View root, DataBindingComponent bindingComponent) {
        // 4 slots: the root plus the three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ItemDiaryTagLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (TextView) bindings[1],
                (ImageView) bindings[2],
                (TextView) bindings[3]);
        // The layout tag has served its purpose once the binding exists.
        ((View) bindings[0]).setTag(null);
        // The binding is pending from construction until the first executeBindings.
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
            // Reads the flags under the lock but returns false after releasing it.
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
