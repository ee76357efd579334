/*
 * Only the load-failure callback is overridden, so the other AdListener callbacks keep their empty
 * defaults; the listener writes straight into the cache object it was given.
 */
package app.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import adcache.NativeAdCache;

/**
 * Load events of the exit dialog's native ad. A failed load empties the cache and clears its load
 * time, so the next request is not held back by the one-minute reuse window.
 */
public final class NativeAdListener extends AdListener {

    public final NativeAdCache cache;

    public NativeAdListener(NativeAdCache cache) {
        this.cache = cache;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        cache.ad = null;
        cache.loadTime = 0L;
    }
}
