/*
 * Wraps an inflated layout so calling code can reach twenty-nine of its views as typed fields of
 * ShareDialogBinding. These include a HorizontalScrollView of LinearLayout buttons with their
 * icons and texts, two CardViews, FrameLayouts, an ImageView and a NestedScrollView. The public
 * constructor lets mapBindings gather every view by id into one array. The private constructor
 * casts each slot to the class the base constructor expects and passes all of them in slot order.
 * No variables are bound, so mDirtyFlags alone tracks whether a binding pass is still due.
 */
package com.belritro.diarybook.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;

import com.belritro.diary.journal.R;

/**
 * Binding the data binding mapper makes for R.layout.c8, whose root is tagged
 * "layout/dialog_share_layout_0". It finds the views of that layout by id and hands them to
 * {@link ShareDialogBinding}.
 */
public final class DialogShareLayoutBinding extends ShareDialogBinding {
    /**
     * View id to slot in the array that mapBindings fills; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers run 1 to 29 with no gaps and fix the argument position in the super call.
        // Inserting an id means renumbering every later entry and its cast together.
        sViewsWithIds.put(R.id.download_icon, 1);
        sViewsWithIds.put(R.id.download_text, 2);
        sViewsWithIds.put(R.id.hs_share_layout, 3);
        sViewsWithIds.put(R.id.line_icon, 4);
        sViewsWithIds.put(R.id.line_text, 5);
        sViewsWithIds.put(R.id.ll_share_btn_layout, 6);
        sViewsWithIds.put(R.id.rv, 7);
        sViewsWithIds.put(R.id.rw, 8);
        sViewsWithIds.put(R.id.ll_share_facebook_text, 9);
        sViewsWithIds.put(R.id.ry, 10);
        sViewsWithIds.put(R.id.ll_share_instagram_text, 11);
        sViewsWithIds.put(R.id.s0, 12);
        sViewsWithIds.put(R.id.ll_share_kakaotalk_text, 13);
        sViewsWithIds.put(R.id.s2, 14);
        sViewsWithIds.put(R.id.s3, 15);
        sViewsWithIds.put(R.id.ll_share_messager_text, 16);
        sViewsWithIds.put(R.id.s5, 17);
        sViewsWithIds.put(R.id.ll_share_more_text, 18);
        sViewsWithIds.put(R.id.s7, 19);
        sViewsWithIds.put(R.id.s8, 20);
        sViewsWithIds.put(R.id.ll_share_whatsapp_text, 21);
        sViewsWithIds.put(R.id.share_content_card_layout, 22);
        sViewsWithIds.put(R.id.share_content_layout, 23);
        sViewsWithIds.put(R.id.share_image_card_layout, 24);
        sViewsWithIds.put(R.id.share_image_layout, 25);
        sViewsWithIds.put(R.id.share_image_long_layout, 26);
        sViewsWithIds.put(R.id.share_image_wide_layout, 27);
        sViewsWithIds.put(R.id.twitter_icon, 28);
        sViewsWithIds.put(R.id.twitter_text, 29);
    }

    /**
     * Bit 0: the views need a rebind.
     */
    private long mDirtyFlags = -1L;

    public DialogShareLayoutBinding(View root, DataBindingComponent bindingComponent) {
        // Thirty slots hold the twenty-nine ids plus the root in slot 0. If a slot count is lower
        // than the highest slot number plus one, mapBindings cannot place that view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, null, sViewsWithIds));
    }

    private DialogShareLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts are strict. For example, slot 3 must be a HorizontalScrollView and slot 26 a
        // NestedScrollView, and a mismatch throws ClassCastException while the binding is being
        // built. A slot left null by a missing id passes through without error.
        super(bindingComponent, root,
                (ImageView) bindings[1],
                (TextView) bindings[2],
                (HorizontalScrollView) bindings[3],
                (ImageView) bindings[4],
                (TextView) bindings[5],
                (LinearLayout) bindings[6],
                (LinearLayout) bindings[7],
                (LinearLayout) bindings[8],
                (TextView) bindings[9],
                (LinearLayout) bindings[10],
                (TextView) bindings[11],
                (LinearLayout) bindings[12],
                (TextView) bindings[13],
                (LinearLayout) bindings[14],
                (LinearLayout) bindings[15],
                (TextView) bindings[16],
                (LinearLayout) bindings[17],
                (TextView) bindings[18],
                (LinearLayout) bindings[19],
                (LinearLayout) bindings[20],
                (TextView) bindings[21],
                (CardView) bindings[22],
                (FrameLayout) bindings[23],
                (CardView) bindings[24],
                (ImageView) bindings[25],
                (NestedScrollView) bindings[26],
                (FrameLayout) bindings[27],
                (ImageView) bindings[28],
                (TextView) bindings[29]);
        // The layout tag has served its purpose once the binding exists.
        ((View) bindings[0]).setTag(null);
        // Sets the flag to 1 and schedules a pass, which executeBindings ends by setting it to 0.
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
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any call marks the binding dirty again, so hasPendingBindings turns true until the
            // next pass runs.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
