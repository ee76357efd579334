/*
 * Binds the sticker dialog's add button, which is a CardView, and its sticker RecyclerView as
 * typed fields, and records whether a rebind is due. The ids fill slots 1 and 2, and the private
 * constructor casts them in that order before clearing the root tag and invalidating. Later calls
 * only change or read one flag under the object's lock.
 */
package com.belritro.diarybook.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.belritro.diary.journal.R;

/**
 * Binding the data binding mapper makes for R.layout.bz, whose root is tagged
 * "layout/dialog_diary_sticker_layout_0". It finds the views of that layout by id and hands them to
 * {@link StickerListBinding}.
 */
public final class DialogDiaryStickerLayoutBinding extends StickerListBinding {
    /**
     * View id to slot in the array that mapBindings fills; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The add button is in slot 1 and the list in slot 2, matching the CardView and
        // RecyclerView casts below.
        sViewsWithIds.put(R.id.add_sticker_btn, 1);
        sViewsWithIds.put(R.id.sticker_recycler_view, 2);
    }

    /**
     * Bit 0: the views need a rebind.
     */
    private long mDirtyFlags = -1L;

    public DialogDiaryStickerLayoutBinding(View root, DataBindingComponent bindingComponent) {
        // 3 slots: the root, the card and the list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private DialogDiaryStickerLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (CardView) bindings[1],
                (RecyclerView) bindings[2]);
        // The layout tag has served its purpose once the binding exists.
        ((View) bindings[0]).setTag(null);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so clearing the flag is the whole pass.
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
        // Each call sets the flag back to 1, so repeated calls before a pass leave it at the same
        // value.
        requestRebind();
    }
}
