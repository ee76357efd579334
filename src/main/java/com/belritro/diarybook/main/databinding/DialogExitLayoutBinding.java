/*
 * Wraps an inflated dialog layout so calling code can reach twelve of its views as typed fields of
 * ExitDialogBinding, among them a NativeAdView with its MediaView, an icon ImageView and a
 * RoundButton. The public constructor runs mapBindings over the view tree to fill an array, and
 * the private constructor casts each slot and hands it to the base class. No variables are bound,
 * so mDirtyFlags is the only state. invalidateAll sets it, executeBindings clears it, and
 * hasPendingBindings reports it, all under the instance lock.
 */
package com.belritro.diarybook.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.belritro.diary.journal.R;
import com.belritro.zandroid.commonwidget.RoundButton;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Binding the data binding mapper makes for R.layout.c1, whose root is tagged
 * "layout/dialog_exit_0". It finds the views of that layout by id and hands them to
 * {@link ExitDialogBinding}.
 */
public final class DialogExitLayoutBinding extends ExitDialogBinding {
    /**
     * View id to slot in the array that mapBindings fills; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each slot number decides which base-constructor argument the view becomes. The super
        // call reads slots 1 to 12 in order, so renumbering an entry here means moving its cast as
        // well.
        sViewsWithIds.put(R.id.ad_card_view, 1);
        sViewsWithIds.put(R.id.ad_notification_view, 2);
        sViewsWithIds.put(R.id.cta, 3);
        sViewsWithIds.put(R.id.icon_view, 4);
        sViewsWithIds.put(R.id.ll_exit_layout, 5);
        sViewsWithIds.put(R.id.media_view, 6);
        sViewsWithIds.put(R.id.native_ad_view, 7);
        sViewsWithIds.put(R.id.primary, 8);
        sViewsWithIds.put(R.id.secondary, 9);
        sViewsWithIds.put(R.id.tv_exit, 10);
        sViewsWithIds.put(R.id.tv_exit_cancel, 11);
        sViewsWithIds.put(R.id.tv_exit_title, 12);
    }

    /**
     * Bit 0: the views need a rebind.
     */
    private long mDirtyFlags = -1L;

    public DialogExitLayoutBinding(View root, DataBindingComponent bindingComponent) {
        // There are thirteen slots: the root in slot 0 and one for each of the twelve ids. The
        // null argument means there are no included layouts to track. An id missing from the
        // inflated tree leaves its slot null, and that null is passed to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private DialogExitLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (FrameLayout) bindings[1],
                (TextView) bindings[2],
                (RoundButton) bindings[3],
                (ImageView) bindings[4],
                (LinearLayout) bindings[5],
                (MediaView) bindings[6],
                (NativeAdView) bindings[7],
                (TextView) bindings[8],
                (TextView) bindings[9],
                (TextView) bindings[10],
                (TextView) bindings[11],
                (TextView) bindings[12]);
        // The layout tag has served its purpose once the binding exists.
        ((View) bindings[0]).setTag(null);
        // Moves the flag from its initial -1 to 1 and schedules the first binding pass.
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
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
