// Stand-in for Google Mobile Ads' com.google.android.gms.ads.FullScreenContentCallback (the ad SDK is not rebuilt here).
package com.google.android.gms.ads;

/** Events of a full-screen ad; every method does nothing unless overridden. */
public abstract class FullScreenContentCallback {
    /** The ad was clicked. */
    public void a() {
    }

    /** The ad was dismissed. */
    public void b() {
    }

    /** The ad recorded an impression. */
    public void d() {
    }

    /** The ad could not be shown. */
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    /** The ad was shown. */
    public void e() {
    }
}
