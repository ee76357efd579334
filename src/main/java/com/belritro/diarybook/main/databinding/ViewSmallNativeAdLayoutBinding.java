/*
 * Finds eight views of a small native ad layout, among them a RoundCornerRelativeLayout, a
 * MediaView and the NativeAdView, and hands them to NativeAdBinding3. The only other state is a
 * dirty flag. invalidateAll, called at the end of construction, sets it and requests a rebind, and
 * executeBindings clears it without writing to any view.
 */
package com.belritro.diarybook.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.belritro.diary.journal.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.luck.picture.lib.widget.RoundCornerRelativeLayout;

/**
 * Binding the data binding mapper makes for R.layout.id, whose root is tagged
 * "layout/view_small_native_ad_layout_0". It finds the views of that layout by id and hands them to
 * {@link NativeAdBinding3}.
 */
public final class ViewSmallNativeAdLayoutBinding extends NativeAdBinding3 {
    /**
     * View id to slot in the array that mapBindings fills; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 8 feed the superclass in this order. Here cta at slot 3 is a TextView and
        // info_layout at slot 4 is a LinearLayout, so changing either view's type in the layout
        // breaks the casts.
        sViewsWithIds.put(R.id.ad_content_layout, 1);
        sViewsWithIds.put(R.id.ad_notification_view, 2);
        sViewsWithIds.put(R.id.cta, 3);
        sViewsWithIds.put(R.id.info_layout, 4);
        sViewsWithIds.put(R.id.media_view, 5);
        sViewsWithIds.put(R.id.native_ad_view, 6);
        sViewsWithIds.put(R.id.primary, 7);
        sViewsWithIds.put(R.id.secondary, 8);
    }

    /**
     * Bit 0: the views need a rebind.
     */
    private long mDirtyFlags = -1L;

    public ViewSmallNativeAdLayoutBinding(View root, DataBindingComponent bindingComponent) {
        // Nine slots: the root at 0 and the eight ids at 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ViewSmallNativeAdLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // If a mapped id is missing from the inflated tree, its slot stays null. Null passes these
        // casts, so the superclass field stays null instead of failing here.
        super(bindingComponent, root,
                (RoundCornerRelativeLayout) bindings[1],
                (TextView) bindings[2],
                (TextView) bindings[3],
                (LinearLayout) bindings[4],
                (MediaView) bindings[5],
                (NativeAdView) bindings[6],
                (TextView) bindings[7],
                (TextView) bindings[8]);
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
