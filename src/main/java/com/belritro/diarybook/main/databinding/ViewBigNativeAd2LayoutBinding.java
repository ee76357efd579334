/*
 * Gathers ten views of a large native ad layout, including a NativeAdView, a MediaView and two
 * CardViews, and passes them to NativeAdBinding in slot order. A single dirty flag is the only
 * state. invalidateAll sets it and requests a rebind, executeBindings clears it and writes nothing
 * to the views, and hasPendingBindings reports whether it is still set.
 */
package com.belritro.diarybook.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.belritro.diary.journal.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Binding the data binding mapper makes for R.layout.i3, whose root is tagged
 * "layout/view_big_native_ad_2_layout_0". It finds the views of that layout by id and hands them to
 * {@link NativeAdBinding}.
 */
public final class ViewBigNativeAd2LayoutBinding extends NativeAdBinding {
    /**
     * View id to slot in the array that mapBindings fills; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The slots run from 1 to 10 in the order the private constructor casts them. Moving an id
        // without reordering the casts hands the wrong view to the superclass, or throws
        // ClassCastException.
        sViewsWithIds.put(R.id.ad_cta, 1);
        sViewsWithIds.put(R.id.ad_logo, 2);
        sViewsWithIds.put(R.id.ad_message, 3);
        sViewsWithIds.put(R.id.ad_title, 4);
        sViewsWithIds.put(R.id.media_view, 5);
        sViewsWithIds.put(R.id.native_ad_card_view, 6);
        sViewsWithIds.put(R.id.native_ad_view, 7);
        sViewsWithIds.put(R.id.tv_ad, 8);
        sViewsWithIds.put(R.id.tv_ad_card_bg, 9);
        sViewsWithIds.put(R.id.tv_ad_descr, 10);
    }

    /**
     * Bit 0: the views need a rebind.
     */
    private long mDirtyFlags = -1L;

    public ViewBigNativeAd2LayoutBinding(View root, DataBindingComponent bindingComponent) {
        // 11 covers slot 0 for the root and slots 1 to 10 for the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private ViewBigNativeAd2LayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (TextView) bindings[1],
                (ImageView) bindings[2],
                (TextView) bindings[3],
                (TextView) bindings[4],
                (MediaView) bindings[5],
                (CardView) bindings[6],
                (NativeAdView) bindings[7],
                (TextView) bindings[8],
                (CardView) bindings[9],
                (TextView) bindings[10]);
        // The layout tag has served its purpose once the binding exists.
        ((View) bindings[0]).setTag(null);
        // Invalidating here moves the flag from its starting -1 to 1 and schedules the first
        // executeBindings. After that runs, hasPendingBindings returns false.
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
