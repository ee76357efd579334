/*
 * Relays full-screen ad events to an AppOpenAdManager and an optional AppOpenAdListener. It keeps
 * the manager's isShowing flag in step with the ad, and forwards each event to the listener only
 * when one was supplied. When b runs it also drops the shown ad and asks the manager to load a new
 * one.
 */
package app.ads.appopen;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class AppOpenAdContentCallback extends FullScreenContentCallback {
    public final AppOpenAdManager manager;
    public final AppOpenAdManager.AppOpenAdListener listener;

    public AppOpenAdContentCallback(AppOpenAdManager appOpenAdManager, AppOpenAdManager.AppOpenAdListener appOpenAdListener) {
        this.manager = appOpenAdManager;
        this.listener = appOpenAdListener;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void b() {
        // The ad is cleared before loadAd, because loadAd skips loading while isAdAvailable still
        // sees a non-null ad.
        manager.ad = null;
        manager.isShowing = false;
        AppOpenAdManager.AppOpenAdListener appOpenAdListener = listener;
        if (appOpenAdListener != null) {
            appOpenAdListener.onAdDismissed();
        }
        manager.loadAd();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        manager.isShowing = false;
        AppOpenAdManager.AppOpenAdListener appOpenAdListener = listener;
        if (appOpenAdListener != null) {
            appOpenAdListener.onAdFailedToShow();
        }
    }

    @Override
    public final void e() {
        manager.isShowing = true;
        AppOpenAdManager.AppOpenAdListener appOpenAdListener = listener;
        if (appOpenAdListener != null) {
            appOpenAdListener.onAdShown();
        }
    }
}
