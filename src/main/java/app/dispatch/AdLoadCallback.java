/*
 * Serves two roles, chosen by how it was built. As a registry event it calls onLoaded on a player
 * listener when mode is 0, and onUnloaded for any other mode. As a native-ad load listener it
 * reads first as the ad cache and second as an optional cache callback. It stores the loaded ad
 * and its load time, hooks up revenue reporting, and hands the ad to the dialog behind the
 * callback.
 */
package app.dispatch;

import adcache.NativeAdCache;

import app.ui.handlers.NativeAdDialog;

import credential.CallbackHolder;

import events.ListenerRegistry;

import com.google.android.gms.ads.nativead.NativeAd;

import revenue.RevenueListener;

public final class AdLoadCallback implements ListenerRegistry.Event, NativeAd.OnNativeAdLoadedListener {

    public final int mode;

    public final Object first;
    public final Object second;

    public AdLoadCallback(int mode, Object first, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void invoke(Object listener) {
        if (mode == 0) {
            PlayerEventListener playerListener = (PlayerEventListener) listener;
            playerListener.onLoaded();
        } else {
            ((PlayerEventListener) listener).onUnloaded();
        }

    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        NativeAdCache cache = (NativeAdCache) this.first;
        NativeAdCache.Callback callback = (NativeAdCache.Callback) this.second;
        cache.ad = nativeAd;
        // The load time is stamped as the ad is stored, so it records the moment the ad arrived.
        cache.loadTime = System.currentTimeMillis();
        cache.ad.setOnPaidEventListener(new RevenueListener(cache, nativeAd));
        // A null callback means no dialog is waiting for the ad, but the ad is still cached with
        // its revenue listener.
        if (callback != null) {
            ((NativeAdDialog) ((CallbackHolder) callback).target).nativeAd = nativeAd;
        }

    }


}
