// Stand-in for Google Mobile Ads' com.google.android.gms.ads.nativead.NativeAdView (the ad SDK is not rebuilt here).
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The container of a native ad's asset views. Setting the ad binds it to the registered views:
 * the media view gets the ad's media, and the ad is kept for the views to report against.
 */
public class NativeAdView extends FrameLayout {
    private View headlineView;
    private View bodyView;
    private View callToActionView;
    private View iconView;
    private View advertiserView;
    private MediaView mediaView;
    private NativeAd nativeAd;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public View getHeadlineView() {
        return headlineView;
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public View getBodyView() {
        return bodyView;
    }

    public void setBodyView(View view) {
        bodyView = view;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    public View getIconView() {
        return iconView;
    }

    public void setIconView(View view) {
        iconView = view;
    }

    public View getAdvertiserView() {
        return advertiserView;
    }

    public void setAdvertiserView(View view) {
        advertiserView = view;
    }

    public MediaView getMediaView() {
        return mediaView;
    }

    public void setMediaView(MediaView view) {
        mediaView = view;
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }

    /** Binds the ad to this view; a destroyed ad cannot be bound. */
    public void setNativeAd(NativeAd ad) {
        if (ad != null && ad.isDestroyed()) {
            throw new IllegalStateException("The native ad was destroyed.");
        }
        nativeAd = ad;
        if (mediaView != null) {
            mediaView.setMediaContent(ad == null ? null : ad.getMediaContent());
            if (ad != null && ad.getIcon() == null && ad.getMediaContent() == null) {
                mediaView.getImageView().setImageDrawable(null);
            }
        }
        // The SDK's NativeAdView fills only the media view and leaves the other asset views to the
        // app; this stub also puts the icon's drawable into an ImageView icon view.
        if (iconView instanceof ImageView && ad != null && ad.getIcon() != null) {
            ((ImageView) iconView).setImageDrawable(ad.getIcon().getDrawable());
        }
    }

    public void destroy() {
        nativeAd = null;
    }
}
