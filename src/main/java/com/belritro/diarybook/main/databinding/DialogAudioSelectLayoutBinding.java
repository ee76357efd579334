/*
 * Wraps the audio select dialog so its two ImageTextView buttons, one for adding audio and one for
 * recording, are reachable as fields. The ids go to slots 1 and 2, and the private constructor
 * casts those slots in that order. The remaining methods only set, clear or test the single dirty
 * flag under the object's lock.
 */
package com.belritro.diarybook.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.belritro.diary.journal.R;
import com.belritro.zandroid.commonwidget.ImageTextView;

/**
 * Binding the data binding mapper makes for R.layout.bq, whose root is tagged
 * "layout/dialog_audio_select_layout_0". It finds the views of that layout by id and hands them to
 * {@link AudioButtonsBinding}.
 */
public final class DialogAudioSelectLayoutBinding extends AudioButtonsBinding {
    /**
     * View id to slot in the array that mapBindings fills; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Add comes before record, so the superclass receives them in that order.
        sViewsWithIds.put(R.id.add_audio_btn, 1);
        sViewsWithIds.put(R.id.recording_btn, 2);
    }

    /**
     * Bit 0: the views need a rebind.
     */
    private long mDirtyFlags = -1L;

    public DialogAudioSelectLayoutBinding(View root, DataBindingComponent bindingComponent) {
        // 3 slots: the root, the add button and the record button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private DialogAudioSelectLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (ImageTextView) bindings[1],
                (ImageTextView) bindings[2]);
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
            // Reads under the same lock the writers take, so a flag set on another thread by
            // invalidateAll is seen here.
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
        // The flag is set first, so the pass this requests finds the binding dirty.
        requestRebind();
    }
}
