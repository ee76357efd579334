/*
 * Forwards every paid event of one banner AdView to the revenue logger, labelled Banner, with the
 * unit id given at construction.
 */
package app.dispatch;

import com.google.android.gms.ads.AdView;

import ads.AdEventListener;
import ads.PaidValue;
import app.ads.AdRevenueLogger;

/**
 * Reports the revenue of a banner ad each time it is paid.
 */
public final class AdPaidEventListener implements AdEventListener {

    public final AdView adView;
    public final String adUnitId;

    public AdPaidEventListener(AdView adView, String adUnitId) {
        this.adView = adView;
        this.adUnitId = adUnitId;
    }

    @Override
    public void logLoadError(PaidValue value) {
        // The amount is passed as a decimal string. The response info is read from the view when
        // the payment arrives, not when the listener is built.
        AdRevenueLogger.logAdRevenue("Banner", adUnitId, value.currency,
                String.valueOf(value.amount), adView.getResponseInfo());
    }
}
