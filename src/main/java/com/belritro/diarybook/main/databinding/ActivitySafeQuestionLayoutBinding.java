/*
 * Binds the security question screen's five views, a button, two text fields, a layout and an
 * image, into SafeQuestionBinding. The id table fixes each slot, and the private constructor casts
 * by the same slots, clears the root tag and calls invalidateAll. Afterwards the binding tracks
 * only whether a pass is due, through one lock-guarded flag.
 */
package com.belritro.diarybook.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import com.belritro.diary.journal.R;
import com.belritro.zandroid.commonwidget.RoundButton;

/**
 * Binding the data binding mapper makes for R.layout.ap, whose root is tagged
 * "layout/activity_safe_question_layout_0". It finds the views of that layout by id and hands them to
 * {@link SafeQuestionBinding}.
 */
public final class ActivitySafeQuestionLayoutBinding extends SafeQuestionBinding {
    /**
     * View id to slot in the array that mapBindings fills; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // gg takes slot 1 as RoundButton and a0y slot 5 as ImageView. et_safe_question and
        // et_safe_question_answer take slots 2 and 3, both EditText, so their order here alone
        // decides which field each becomes.
        sViewsWithIds.put(R.id.gg, 1);
        sViewsWithIds.put(R.id.et_safe_question, 2);
        sViewsWithIds.put(R.id.et_safe_question_answer, 3);
        sViewsWithIds.put(R.id.fl_safe_question_layout, 4);
        sViewsWithIds.put(R.id.a0y, 5);
    }

    /**
     * Bit 0: the views need a rebind.
     */
    private long mDirtyFlags = -1L;

    public ActivitySafeQuestionLayoutBinding(View root, DataBindingComponent bindingComponent) {
        // Six slots: five ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ActivitySafeQuestionLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (RoundButton) bindings[1],
                (EditText) bindings[2],
                (EditText) bindings[3],
                (FrameLayout) bindings[4],
                (ImageView) bindings[5]);
        // The layout tag has served its purpose once the binding exists.
        ((View) bindings[0]).setTag(null);
        // Sets the flag to 1 and schedules a pass.
        invalidateAll();
    }

    /**
     * Only the flag changes; the text fields are never written here.
     */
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

    /**
     * The flag write is locked so it cannot interleave with the reset in executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
