/*
 * Hands the text style dialog's fifteen views to the superclass as typed fields and tracks one
 * rebind flag. Ids are mapped to slots 1 to 15, and the private constructor casts each slot in
 * order. Slots 1 to 3 become ImageView, 4 LinearLayout, 5 RecyclerView, 6 ImageView, 7 to 12
 * TextView, 13 ConstraintLayout, 14 FrameLayout and 15 ImageView. An id moved to another slot
 * would reach the wrong superclass parameter or fail its cast.
 */
package com.belritro.diarybook.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.belritro.diary.journal.R;

/**
 * Binding the data binding mapper makes for R.layout.bx, whose root is tagged
 * "layout/dialog_diary_edit_text_style_layout_0". It finds the views of that layout by id and hands them to
 * {@link TextStyleBinding}.
 */
public final class DialogDiaryEditTextStyleLayoutBinding extends TextStyleBinding {
    /**
     * View id to slot in the array that mapBindings fills; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // a57, a58 and a59 take slots 1 to 3, all cast to ImageView.
        sViewsWithIds.put(R.id.a57, 1);
        sViewsWithIds.put(R.id.a58, 2);
        sViewsWithIds.put(R.id.a59, 3);
        // text_color_layout in slot 4 is cast to LinearLayout, and text_font_recycler_view in slot
        // 5 to RecyclerView.
        sViewsWithIds.put(R.id.text_color_layout, 4);
        sViewsWithIds.put(R.id.text_font_recycler_view, 5);
        sViewsWithIds.put(R.id.a5e, 6);
        // text_size_font_size and a5g to a5k fill slots 7 to 12, the run of six TextView
        // arguments.
        sViewsWithIds.put(R.id.text_size_font_size, 7);
        sViewsWithIds.put(R.id.a5g, 8);
        sViewsWithIds.put(R.id.a5h, 9);
        sViewsWithIds.put(R.id.a5i, 10);
        sViewsWithIds.put(R.id.a5j, 11);
        sViewsWithIds.put(R.id.a5k, 12);
        // text_size_hlayout in slot 13 must be a ConstraintLayout and text_size_slayout in slot 14
        // a FrameLayout, as the casts require.
        sViewsWithIds.put(R.id.text_size_hlayout, 13);
        sViewsWithIds.put(R.id.text_size_slayout, 14);
        sViewsWithIds.put(R.id.a5n, 15);
    }

    /**
     * Bit 0: the views need a rebind.
     */
    private long mDirtyFlags = -1L;

    public DialogDiaryEditTextStyleLayoutBinding(View root, DataBindingComponent bindingComponent) {
        // 16 = fifteen views plus the root. With 15, the cast of bindings[15] would be out of
        // range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    private DialogDiaryEditTextStyleLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (ImageView) bindings[1],
                (ImageView) bindings[2],
                (ImageView) bindings[3],
                (LinearLayout) bindings[4],
                (RecyclerView) bindings[5],
                (ImageView) bindings[6],
                (TextView) bindings[7],
                (TextView) bindings[8],
                (TextView) bindings[9],
                (TextView) bindings[10],
                (TextView) bindings[11],
                (TextView) bindings[12],
                (ConstraintLayout) bindings[13],
                (FrameLayout) bindings[14],
                (ImageView) bindings[15]);
        // The layout tag has served its purpose once the binding exists.
        ((View) bindings[0]).setTag(null);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // None of the fifteen views is updated by the pass; only the flag returns to 0.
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
        // Set before the request, so the scheduled pass finds the flag at 1.
        requestRebind();
    }
}
