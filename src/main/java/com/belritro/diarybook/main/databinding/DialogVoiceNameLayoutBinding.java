/*
 * Wraps an inflated layout so calling code can reach an EditText and a TextView as typed fields of
 * WordCountBinding. mapBindings finds both by id, and the private constructor casts them and
 * schedules a first binding pass. mDirtyFlags is the only state and records whether that pass has
 * run.
 */
package com.belritro.diarybook.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.belritro.diary.journal.R;

/**
 * Binding the data binding mapper makes for R.layout.c_, whose root is tagged
 * "layout/dialog_voice_name_layout_0". It finds the views of that layout by id and hands them to
 * {@link WordCountBinding}.
 */
public final class DialogVoiceNameLayoutBinding extends WordCountBinding {
    /**
     * View id to slot in the array that mapBindings fills; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.edit_text, 1);
        sViewsWithIds.put(R.id.word_max_num, 2);
    }

    /**
     * Bit 0: the views need a rebind.
     */
    private long mDirtyFlags = -1L;

    public DialogVoiceNameLayoutBinding(View root, DataBindingComponent bindingComponent) {
        // Three slots: the root in slot 0, edit_text in 1 and word_max_num in 2. A missing id
        // reaches the base class as null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private DialogVoiceNameLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (EditText) bindings[1],
                (TextView) bindings[2]);
        // The layout tag has served its purpose once the binding exists.
        ((View) bindings[0]).setTag(null);
        // Sets the flag from -1 to 1 and schedules the pass that clears it.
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
            // Any nonzero value counts, including the initial -1, so a binding nobody has
            // invalidated still reports pending work.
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
