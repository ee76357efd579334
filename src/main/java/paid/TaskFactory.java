/*
 * logLoadError records a revenue value under the format "AppOpen". It reads the manager's current
 * app-open ad at call time and logs its unit id and response info with the amount as text and the
 * currency.
 */
package paid;

import ads.AdEventListener;
import ads.PaidValue;

import app.ads.AdRevenueLogger;

import appopen.AppOpenAdManager;

import com.google.android.gms.ads.appopen.AppOpenAd;

/** Logs the revenue of the app-open ad shown over a lock screen. */
public final class TaskFactory implements AdEventListener {
    public final AppOpenAdManager manager;
    public final int kind;

    public TaskFactory(AppOpenAdManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void logLoadError(PaidValue value) {
        // A null ad is allowed: its unit id and response info are then logged as null.
        AppOpenAd ad = manager.getAppOpenAd();
        AdRevenueLogger.logAdRevenue("AppOpen", ad == null ? null : ad.getAdUnitId(), value.currency,
                String.valueOf(value.amount), ad == null ? null : ad.getResponseInfo());
    }
}
