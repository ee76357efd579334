/*
 * A mutable record of one cached native ad and its load time, written and read directly.
 */
package adcache;

import com.google.android.gms.ads.nativead.NativeAd;

/** The last native ad loaded and when it loaded (epoch milliseconds). */
public final class NativeAdCache {
    public NativeAd ad;
    public long loadTime;

    /** Receives the ad once the cache holds it. */
    public interface Callback {
    }
}
