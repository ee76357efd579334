/*
 * Finds seven views of a large native ad layout, among them a RoundButton, a MediaView and the
 * NativeAdView, and hands them to NativeAdItemBinding. No values are written to them. The dirty
 * flag that invalidateAll sets is the only state, and executeBindings just clears it, so
 * hasPendingBindings is true from construction until the first rebind runs.
 */
package com.belritro.diarybook.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.belritro.diary.journal.R;
import com.belritro.zandroid.commonwidget.RoundButton;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Binding the data binding mapper makes for R.layout.i4, whose root is tagged
 * "layout/view_big_native_ad_layout_0". It finds the views of that layout by id and hands them to
 * {@link NativeAdItemBinding}.
 */
public final class ViewBigNativeAdLayoutBinding extends NativeAdItemBinding {
    /**
     * View id to slot in the array that mapBindings fills; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each slot number is the argument position in the superclass call. cta at slot 2 must be
        // a RoundButton and native_ad_view at slot 5 must be a NativeAdView, or the cast throws.
        sViewsWithIds.put(R.id.ad_notification_view, 1);
        sViewsWithIds.put(R.id.cta, 2);
        sViewsWithIds.put(R.id.icon_view, 3);
        sViewsWithIds.put(R.id.media_view, 4);
        sViewsWithIds.put(R.id.native_ad_view, 5);
        sViewsWithIds.put(R.id.primary, 6);
        sViewsWithIds.put(R.id.secondary, 7);
    }

    /**
     * Bit 0: the views need a rebind.
     */
    private long mDirtyFlags = -1L;

    public ViewBigNativeAdLayoutBinding(View root, DataBindingComponent bindingComponent) {
        // Eight slots: the root at 0 and the seven ids at 1 to 7. A smaller count would leave no
        // room for slot 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ViewBigNativeAdLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (TextView) bindings[1],
                (RoundButton) bindings[2],
                (ImageView) bindings[3],
                (MediaView) bindings[4],
                (NativeAdView) bindings[5],
                (TextView) bindings[6],
                (TextView) bindings[7]);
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
        // requestRebind schedules executeBindings rather than running the rebind here, so the flag
        // stays 1 until that scheduled pass.
        requestRebind();
    }
}
