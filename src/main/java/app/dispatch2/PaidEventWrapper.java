/*
 * Paid-event listener that logs ad revenue for the ad type chosen by kind. Only kind 10, an
 * app-open ad, is handled; other kinds are ignored without error.
 */
package app.dispatch2;

import com.google.android.gms.ads.appopen.AppOpenAd;

import ads.AdEventListener;
import ads.PaidValue;
import app.ads.AdRevenueLogger;

/**
 * Paid-event listener of a loaded ad; kind picks the ad type. Kind 10: an app-open ad (target
 * AppOpenAd) reports its revenue with its unit id and response.
 */
public final class PaidEventWrapper implements AdEventListener {

    public final Object target;
    public final int kind;

    public PaidEventWrapper(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void logLoadError(PaidValue value) {
        if (kind == 10) {
            AppOpenAd ad = (AppOpenAd) target;
            // The unit id and response info come from the ad object itself at payment time, and
            // the amount goes as its decimal string.
            AdRevenueLogger.logAdRevenue("AppOpen", ad.getAdUnitId(), value.currency,
                    String.valueOf(value.amount), ad.getResponseInfo());
        }
    }
}
