// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdView (the ad SDK is not rebuilt here).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import ads.AdEventListener;

/**
 * A banner ad container. The ad service is not part of this build: a load leaves the view empty
 * and reports onAdFailedToLoad with a no-fill error to the ad listener, posted to the main thread.
 */
public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;
    private AdEventListener paidEventListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdUnitId(String adUnitId) {
        if (this.adUnitId != null) {
            throw new IllegalStateException("The ad unit ID can only be set once on AdView.");
        }
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        // A later call simply replaces the size here, while the SDK's AdView throws
        // IllegalStateException when the size is set a second time.
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setOnPaidEventListener(AdEventListener listener) {
        this.paidEventListener = listener;
    }

    public AdEventListener getOnPaidEventListener() {
        return paidEventListener;
    }

    /** Null: no ad has been served into this view. */
    public ResponseInfo getResponseInfo() {
        return null;
    }

    /** Loads an ad (loadAd). */
    public void a(AdRequest request) {
        if (adUnitId == null || adSize == null) {
            throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(LoadAdError.noFill());
            }
        });
    }

    public void destroy() {
        adListener = null;
        paidEventListener = null;
        removeAllViews();
    }
}
