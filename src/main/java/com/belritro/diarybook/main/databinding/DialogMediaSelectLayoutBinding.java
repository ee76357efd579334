/*
 * Wraps an inflated layout so calling code can reach its five ImageTextView children as typed
 * fields of ViewModeSwitchBinding. mapBindings fills a six-slot array from the view tree. The
 * private constructor then casts slots 1 to 5 in order, passes them up and schedules a first
 * binding pass. Nothing is bound to variables, so mDirtyFlags only tracks whether that pass is
 * still owed.
 */
package com.belritro.diarybook.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.belritro.diary.journal.R;
import com.belritro.zandroid.commonwidget.ImageTextView;

/**
 * Binding the data binding mapper makes for R.layout.c2, whose root is tagged
 * "layout/dialog_media_select_layout_0". It finds the views of that layout by id and hands them to
 * {@link ViewModeSwitchBinding}.
 */
public final class DialogMediaSelectLayoutBinding extends ViewModeSwitchBinding {
    /**
     * View id to slot in the array that mapBindings fills; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.nq, 1);
        sViewsWithIds.put(R.id.o9, 2);
        sViewsWithIds.put(R.id.pb, 3);
        sViewsWithIds.put(R.id.rp, 4);
        sViewsWithIds.put(R.id.a8n, 5);
    }

    /**
     * Bit 0: the views need a rebind.
     */
    private long mDirtyFlags = -1L;

    public DialogMediaSelectLayoutBinding(View root, DataBindingComponent bindingComponent) {
        // There are six slots: the root in slot 0 and one for each id above. An id that is not
        // found leaves its slot null, and the base class receives that null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private DialogMediaSelectLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (ImageTextView) bindings[1],
                (ImageTextView) bindings[2],
                (ImageTextView) bindings[3],
                (ImageTextView) bindings[4],
                (ImageTextView) bindings[5]);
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
        // Reads the flag under the same lock its writers use. It is true from construction (-1,
        // then 1) until executeBindings sets it to 0.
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
