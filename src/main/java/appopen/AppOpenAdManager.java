/*
 * Wraps one app.ads.appopen.AppOpenAdManager and reads its fields on every call, so each result
 * comes from the shared state at that moment. getInstance makes the inner instance when there is
 * none, then the wrapper once; later calls return the same wrapper.
 */
package appopen;

import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * The lock screens' view of the app-open ad: one shared app.ads.appopen.AppOpenAdManager holds the
 * ad, its load time and the loading and showing flags.
 */
public final class AppOpenAdManager {
    private static AppOpenAdManager instance;

    public final app.ads.appopen.AppOpenAdManager manager;

    private AppOpenAdManager(app.ads.appopen.AppOpenAdManager manager) {
        this.manager = manager;
    }

    /**
     * Synchronized so that two first calls through this method cannot create two wrappers or two
     * inner managers.
     */
    public static synchronized AppOpenAdManager getInstance() {
        if (instance == null) {
            // An inner instance made elsewhere first is reused rather than replaced.
            if (app.ads.appopen.AppOpenAdManager.instance == null) {
                app.ads.appopen.AppOpenAdManager.instance = new app.ads.appopen.AppOpenAdManager();
            }
            instance = new AppOpenAdManager(app.ads.appopen.AppOpenAdManager.instance);
        }
        return instance;
    }

    public boolean isLoading() {
        return manager.isLoading;
    }

    /** Whether an ad younger than four hours is held. */
    public boolean isLoaded() {
        return manager.isAdAvailable();
    }

    public void load() {
        manager.loadAd();
    }

    /** Whether app-open ads are switched on, remotely and in the settings. */
    public boolean isEnabled() {
        // Static on the inner class, so it answers without an ad or a held instance.
        return app.ads.appopen.AppOpenAdManager.isAdEnabled();
    }

    public AppOpenAd getAppOpenAd() {
        return manager.ad;
    }

    /** Tells a lock screen how showing the ad ended. */
    public interface ShowCallback {
        void onAdClosed();

        void onAdDismissed();

        void onAdFailed();
    }
}
