/*
 * Passes each paid value to AdRevenueLogger as an Interstitial revenue entry. The entry carries
 * the held ad's unit id, the value's currency and its amount converted to a string, and the last
 * argument is always null.
 */
package dispatch;

import ads.AdEventListener;
import ads.PaidValue;

import adunit.AdHolder;

import app.ads.AdRevenueLogger;

/** Logs the revenue an interstitial unit earned when its ad reports a paid event. */
public final class PaidEventDispatcher implements AdEventListener {
    public final AdHolder ad;
    public final int kind;

    public PaidEventDispatcher(AdHolder ad, int kind) {
        this.ad = ad;
        this.kind = kind;
    }

    @Override
    public void logLoadError(PaidValue value) {
        AdRevenueLogger.logAdRevenue("Interstitial", ad.adUnitId, value.currency, String.valueOf(value.amount), null);
    }
}
