/*
 * logLoadError records a revenue value for the held ad under the format "Interstitial": its unit
 * id, the currency and the amount as text, with null response info.
 */
package paidevent;

import ads.AdEventListener;
import ads.PaidValue;

import adunit.LoadableAd;

import app.ads.AdRevenueLogger;

/** Logs the revenue of a shown interstitial unit. */
public final class PaidEventHandler implements AdEventListener {
    public final LoadableAd ad;
    public final int kind;

    public PaidEventHandler(LoadableAd ad, int kind) {
        this.ad = ad;
        this.kind = kind;
    }

    @Override
    public void logLoadError(PaidValue value) {
        AdRevenueLogger.logAdRevenue("Interstitial", ad.adUnitId, value.currency, String.valueOf(value.amount), null);
    }
}
