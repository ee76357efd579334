/*
 * Binding for the exit dialog. It holds the dialog's title, exit and cancel texts and its layout,
 * alongside the views of a Google Mobile Ads native ad: the NativeAdView, the MediaView, the icon,
 * the primary and secondary texts and the call-to-action RoundButton.
 */
package com.belritro.diarybook.main.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.belritro.zandroid.commonwidget.RoundButton;

public abstract class ExitDialogBinding extends androidx.databinding.ViewDataBinding {
    public final FrameLayout adCardView;
    public final TextView adNotificationView;
    public final RoundButton cta;
    public final ImageView iconView;
    public final LinearLayout llExitLayout;
    public final MediaView mediaView;
    /**
     * This is the Google Mobile Ads NativeAdView, not the app's own NativeAdView widget that
     * StatisticsContentBinding uses.
     */
    public final NativeAdView nativeAdView;
    public final TextView primary;
    public final TextView secondary;
    public final TextView tvExit;
    public final TextView tvExitCancel;
    public final TextView tvExitTitle;

    /**
     * Twelve views are assigned by position. The five TextViews from primary to tvExitTitle sit
     * next to each other, so swapping two of them still compiles but binds the wrong view.
     */
    public ExitDialogBinding(Object obj, View view, FrameLayout adCardView, TextView adNotificationView, RoundButton cta, ImageView iconView, LinearLayout llExitLayout, MediaView mediaView, NativeAdView nativeAdView, TextView primary, TextView secondary, TextView tvExit, TextView tvExitCancel, TextView tvExitTitle) {
        super(0, view, obj);
        this.adCardView = adCardView;
        this.adNotificationView = adNotificationView;
        this.cta = cta;
        this.iconView = iconView;
        this.llExitLayout = llExitLayout;
        this.mediaView = mediaView;
        this.nativeAdView = nativeAdView;
        this.primary = primary;
        this.secondary = secondary;
        this.tvExit = tvExit;
        this.tvExitCancel = tvExitCancel;
        this.tvExitTitle = tvExitTitle;
    }
}
