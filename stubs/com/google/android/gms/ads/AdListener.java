// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdListener (the ad SDK is not rebuilt here).
package com.google.android.gms.ads;

/** Lifecycle events of a banner or native ad load; every method does nothing unless overridden. */
public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
