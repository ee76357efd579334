/*
 * Holds a cache and a native ad. On each logLoadError call it passes AdRevenueLogger the paid
 * value's currency, its amount as text, a null second argument and the ad's response info.
 */
package revenue;

import ads.AdEventListener;
import ads.PaidValue;

import adcache.NativeAdCache;

import app.ads.AdRevenueLogger;

import com.google.android.gms.ads.nativead.NativeAd;

/** Logs the revenue of a cached native ad, with the response that served it. */
public final class RevenueListener implements AdEventListener {
    public final NativeAdCache cache;
    public final NativeAd nativeAd;

    public RevenueListener(NativeAdCache cache, NativeAd nativeAd) {
        this.cache = cache;
        this.nativeAd = nativeAd;
    }

    @Override
    public void logLoadError(PaidValue value) {
        AdRevenueLogger.logAdRevenue("Native", null, value.currency, String.valueOf(value.amount),
                nativeAd.getResponseInfo());
    }
}
