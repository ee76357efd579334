// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdLoader (the ad SDK is not rebuilt here).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.internal.client.zzbq;
import com.google.android.gms.internal.ads.zzbgt;
import com.google.android.gms.internal.ads.zzbue;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads native ads. The ad service is not part of this build, so every load ends in the ad
 * listener's onAdFailedToLoad with a no-fill error, posted to the main thread as the SDK does.
 */
public final class AdLoader {
    private final Context context;
    private final String adUnitId;
    private final zzbgt options;
    /**
     * No native ad is ever loaded here, so these listeners are kept but never called, while the
     * SDK hands each loaded native ad to them.
     */
    private final List<zzbue> nativeListeners;
    private final AdListener adListener;
    private boolean loading;

    AdLoader(Builder builder) {
        this.context = builder.context;
        this.adUnitId = builder.adUnitId;
        this.options = builder.sink.options;
        this.nativeListeners = new ArrayList<>(builder.sink.listeners);
        this.adListener = builder.adListener;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public boolean isLoading() {
        return loading;
    }

    /** Loads an ad for the request (loadAd). */
    public void a(AdRequest request) {
        loading = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            loading = false;
            if (adListener != null) {
                adListener.onAdFailedToLoad(LoadAdError.noFill());
            }
        });
    }

    public static final class Builder {
        final Context context;
        final String adUnitId;
        final Sink sink = new Sink();
        /** Where the options and native-ad listener are set before build. */
        public final zzbq b = sink;
        AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        /** Sets the listener of load events (withAdListener). */
        public Builder b(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        /** Builds the loader (build). */
        public AdLoader a() {
            return new AdLoader(this);
        }
    }

    static final class Sink implements zzbq {
        zzbgt options;
        final List<zzbue> listeners = new ArrayList<>();

        @Override
        public void zzo(zzbgt options) {
            this.options = options;
        }

        @Override
        public void zzk(zzbue listener) {
            listeners.add(listener);
        }
    }
}
