// Stand-in for Google Mobile Ads' native-ad-loaded listener wrapper (com.google.android.gms.internal.ads.zzbue).
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.nativead.NativeAd;

/** Hands each loaded native ad to the app's listener. */
public final class zzbue {
    private final NativeAd.OnNativeAdLoadedListener listener;

    public zzbue(NativeAd.OnNativeAdLoadedListener listener) {
        this.listener = listener;
    }

    /** Delivers a loaded ad. */
    public void zze(NativeAd nativeAd) {
        listener.onNativeAdLoaded(nativeAd);
    }
}
