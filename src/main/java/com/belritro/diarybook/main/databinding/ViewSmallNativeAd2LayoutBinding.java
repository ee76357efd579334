/*
 * Gathers eight views of a small native ad layout, including a RoundLinearLayout, a CardView and
 * the NativeAdView, and passes them to NativeAdBinding2 in slot order. Besides the views it keeps
 * only a dirty flag. Construction leaves the flag set and requests a rebind, executeBindings
 * zeroes it without touching the views, and hasPendingBindings reports it.
 */
package com.belritro.diarybook.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.belritro.diary.journal.R;
import com.belritro.diarybook.main.widget.RoundLinearLayout;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Binding the data binding mapper makes for R.layout.ic, whose root is tagged
 * "layout/view_small_native_ad_2_layout_0". It finds the views of that layout by id and hands them to
 * {@link NativeAdBinding2}.
 */
public final class ViewSmallNativeAd2LayoutBinding extends NativeAdBinding2 {
    /**
     * View id to slot in the array that mapBindings fills; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The casts below read slots 1 to 8 in this order. ad_content_layout must be a
        // RoundLinearLayout, cta must be a CardView rather than a button, and tv_ad and tv_cta
        // must be TextViews.
        sViewsWithIds.put(R.id.ad_content_layout, 1);
        sViewsWithIds.put(R.id.ad_logo, 2);
        sViewsWithIds.put(R.id.cta, 3);
        sViewsWithIds.put(R.id.native_ad_view, 4);
        sViewsWithIds.put(R.id.primary, 5);
        sViewsWithIds.put(R.id.secondary, 6);
        sViewsWithIds.put(R.id.tv_ad, 7);
        sViewsWithIds.put(R.id.tv_cta, 8);
    }

    /**
     * Bit 0: the views need a rebind.
     */
    private long mDirtyFlags = -1L;

    public ViewSmallNativeAd2LayoutBinding(View root, DataBindingComponent bindingComponent) {
        // Nine slots: the root at 0 and the ids at 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ViewSmallNativeAd2LayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (RoundLinearLayout) bindings[1],
                (ImageView) bindings[2],
                (CardView) bindings[3],
                (NativeAdView) bindings[4],
                (TextView) bindings[5],
                (TextView) bindings[6],
                (TextView) bindings[7],
                (TextView) bindings[8]);
        // The layout tag has served its purpose once the binding exists.
        ((View) bindings[0]).setTag(null);
        // This moves the flag from -1 to 1 and schedules the first executeBindings.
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
            // Any set bit counts as pending, and only executeBindings brings the flag back to
            // zero.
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
