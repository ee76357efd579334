/*
 * Loads and keeps one app open ad at a time, gated by a remote config flag and a stored setting.
 * loadAd starts a request only when none is in flight, no fresh ad is held, the feature is enabled
 * and test mode is off. The load callback stores the ad and its load time and clears isLoading on
 * either outcome. AppOpenAdContentCallback later clears ad and isShowing and calls loadAd again.
 */
package app.ads.appopen;

import androidx.activity.v_2;

import app.ads.AutoSizeBaseContext;
import app.evlezo.AppContext;
import app.datastore.DataStoreCore;
import app.dispatch2.PaidEventWrapper;
import app.stats.RemoteConfigManager2;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.belritro.zandroid.projectcore.util.blankj.LogUtils;

import java.util.Date;

public final class AppOpenAdManager {
    public static AppOpenAdManager instance;
    public AppOpenAd ad = null;
    public long loadTime = 0;
    public boolean isLoading = false;
    public boolean isShowing = false;

    public interface AppOpenAdListener {
        void onAdDismissed();

        void onAdFailedToShow();

        void onAdShown();
    }

    /**
     * Both switches must agree: the remote value must be exactly 1, and the stored flag, which
     * reads as false when absent, must be true.
     */
    public static boolean isAdEnabled() {
        if (RemoteConfigManager2.getInstance().getLong("is_show_app_open_ad") == 1) {
            return DataStoreCore.getInstance().getBoolean("app_open_ad_enable", false);
        }
        return false;
    }

    public final void loadAd() {
        if (!isLoading && !isAdAvailable() && isAdEnabled() && !v_2.isTestModeEnabled()) {
            AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public final void onAdFailedToLoad(LoadAdError loadAdError) {
                    LogUtils.logError(loadAdError.toString());
                    isLoading = false;
                }

                @Override
                public final void onAdLoaded(AppOpenAd appOpenAd) {
                    AppOpenAdManager.this.isLoading = false;
                    ad = appOpenAd;
                    AppOpenAdManager.this.loadTime = new Date().getTime();
                    appOpenAd.setOnPaidEventListener(new PaidEventWrapper(appOpenAd, 10));
                }
            };
            AdRequest.Builder builder2 = new AdRequest.Builder();
            AdRequest build = new AdRequest(builder2);
            AppOpenAd.load(new AutoSizeBaseContext(AppContext.context), "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", build, loadCallback);
            // isLoading is set right after the request is issued, so repeat calls are blocked
            // until one of the callbacks resets it.
            isLoading = true;
        }
    }

    // A loaded ad is considered usable for four hours.
    public final boolean isAdAvailable() {
        return ad != null && new Date().getTime() - loadTime < 14400000;
    }
}
