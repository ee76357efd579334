/*
 * Exposes the tag add dialog's AutoCompleteTextView and its word limit TextView as fields, and
 * keeps one flag saying whether a binding pass is owed. The edit text goes to slot 1 and the limit
 * label to slot 2, matching the cast order the superclass expects. The constructor's invalidateAll
 * makes the first pass due, and each pass then clears the flag.
 */
package com.belritro.diarybook.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.belritro.diary.journal.R;

/**
 * Binding the data binding mapper makes for R.layout.c0, whose root is tagged
 * "layout/dialog_diary_tag_add_layout_0". It finds the views of that layout by id and hands them to
 * {@link WordCountEditBinding}.
 */
public final class DialogDiaryTagAddLayoutBinding extends WordCountEditBinding {
    /**
     * View id to slot in the array that mapBindings fills; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // edit_text must be an AutoCompleteTextView and word_max_num a TextView, as the casts in
        // the private constructor require.
        sViewsWithIds.put(R.id.edit_text, 1);
        sViewsWithIds.put(R.id.word_max_num, 2);
    }

    /**
     * Bit 0: the views need a rebind.
     */
    private long mDirtyFlags = -1L;

    public DialogDiaryTagAddLayoutBinding(View root, DataBindingComponent bindingComponent) {
        // 3 = the root plus the two views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private DialogDiaryTagAddLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (AutoCompleteTextView) bindings[1],
                (TextView) bindings[2]);
        // The layout tag has served its purpose once the binding exists.
        ((View) bindings[0]).setTag(null);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Neither the text field nor the limit label is changed; the pass only marks the
            // binding clean.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checked under the lock that invalidateAll and executeBindings also take.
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
        // Requested after the flag is set, so the pass does not find the binding already clean.
        requestRebind();
    }
}
