// Stand-in for Google Mobile Ads' com.google.android.gms.ads.appopen.AppOpenAd (the ad SDK is not rebuilt here).
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;

import ads.AdEventListener;

/**
 * An app-open ad. The ad service is not part of this build: {@link #load} never produces an ad and
 * reports a no-fill error to the callback's onAdFailedToLoad, posted to the main thread as the SDK
 * does (so a caller that sets a loading flag after load() sees the callback afterwards).
 */
public abstract class AppOpenAd {
    private FullScreenContentCallback fullScreenContentCallback;
    private AdEventListener onPaidEventListener;

    public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback callback) {
        if (context == null || adUnitId == null || request == null || callback == null) {
            throw new NullPointerException("Context, ad unit id, request and callback cannot be null.");
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(LoadAdError.noFill()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setOnPaidEventListener(AdEventListener listener) {
        this.onPaidEventListener = listener;
    }

    public AdEventListener getOnPaidEventListener() {
        return onPaidEventListener;
    }

    public abstract String getAdUnitId();

    public abstract ResponseInfo getResponseInfo();

    /**
     * Shows the ad over the activity. Nothing can be rendered without the ad service, so the
     * callback hears that the ad failed to show.
     */
    public void show(Activity activity) {
        FullScreenContentCallback callback = fullScreenContentCallback;
        if (callback != null) {
            callback.onAdFailedToShowFullScreenContent(
                    new AdError(0, "The ad could not be shown: the ad service is not available.", LoadAdError.SDK_DOMAIN));
        }
    }

    /** Receives the outcome of {@link AppOpenAd#load}. */
    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd ad) {
        }

        public void onAdFailedToLoad(LoadAdError loadAdError) {
        }
    }
}
