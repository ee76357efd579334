/*
 * Wraps one AdHolder for a single ad unit id and shows its loaded interstitial when the interval
 * and count limits allow. InterstitialCallbackForwarder passes each ad event on to a delegate and
 * skips it when the delegate is null. show checks the limits, attaches the paid and full-screen
 * callbacks, picks an activity, and calls the ad's show.
 */
package ad;

import android.app.Activity;
import android.os.Bundle;

import androidx.activity.v_2;
import androidx.window.layout.i_2;

import com.belritro.zandroid.projectcore.util.blankj.ActivityUtils;

import adconfig.AdUnitConfig;

import adunit.AdCallback;
import adunit.AdEvent;
import adunit.AdHolder;
import adunit.AdHolderShowCallback;

import dispatch.PaidEventDispatcher;

import interstitial.InterstitialAd;

import app.stats.EventTracker;
import app.stats.RemoteConfigManager2;

public final class InterstitialAdSlot {
    /**
     * Holds the loaded interstitialAd, its loadedAt time and the callback assigned by the owner of
     * this slot.
     */
    public final AdHolder ad;

    public InterstitialAdSlot(String adUnitId_) {
        ad = new AdHolder(new AdUnitConfig(adUnitId_));
    }

    /**
     * Every method forwards the event unchanged, so a null delegate turns all events into no-ops.
     */
    public static final class InterstitialCallbackForwarder implements AdCallback {
        public final AdCallback delegate;

        public InterstitialCallbackForwarder(AdCallback delegate_) {
            delegate = delegate_;
        }

        public void onAdDismissed(AdEvent event_) {
            if (delegate != null) {
                delegate.onAdDismissed(event_);
            }
        }

        public void onAdLoaded(AdEvent event_) {
            if (delegate != null) {
                delegate.onAdLoaded(event_);
            }
        }

        public void onAdImpression(AdEvent event_) {
            if (delegate != null) {
                delegate.onAdImpression(event_);
            }
        }

        public void onAdClicked(AdEvent event_) {
            if (delegate != null) {
                delegate.onAdClicked(event_);
            }
        }

        public void onAdFailedToLoad(final AdEvent event_) {
            if (delegate != null) {
                delegate.onAdFailedToLoad(event_);
            }
        }
    }

    /**
     * Returns true once show has been called on the ad; it returns false in test mode, with no
     * loaded ad, when the show is blocked, or when there is no activity to show on.
     */
    public boolean show(final Activity activity_) {
        if (v_2.isTestModeEnabled()) {
            return false;
        }
        if (ad.interstitialAd == null) {
            return false;
        }
        InterstitialAd interstitialAd = ad.interstitialAd;
        if (interstitialAd == null) {
            return false;
        }
        // Throttle by the configured interval since the last show and by the max show count
        long lastShowTime = i_2.v();
        long intervalsConf = RemoteConfigManager2.getInstance().getLong("interstitial_ads_intervals");
        long elapsedSeconds = (System.currentTimeMillis() - lastShowTime) / 1000L;
        String adUnitId = ad.adUnitId;
        boolean showAd;
        // Skips and logs the show when lastShowTime is positive and fewer than intervalsConf
        // seconds have passed, for example 20 s elapsed against a setting of 60; a negative
        // setting turns this check off.
        if (lastShowTime > 0L && intervalsConf >= 0L && elapsedSeconds > 0L && elapsedSeconds < intervalsConf) {
            Bundle bundle = new Bundle();
            bundle.putString("intervals_time", "" + elapsedSeconds);
            bundle.putString("intervals_conf",
                    String.valueOf(intervalsConf));
            bundle.putString("ad_unit_id", i_2.u() + "-" + adUnitId);
            EventTracker.getInstance().logEvent(bundle, "inter_intervals_less_conf_time");
            showAd = false;
        } else {
            long maxCount = RemoteConfigManager2.getInstance().getLong("max_display_interstitial_ads_count");
            int showCount = i_2.s().getShowCount();
            // A maxCount of 0 or less turns the cap off; otherwise showCount must be below it, so
            // a max of 3 allows counts 0 to 2.
            if (maxCount <= 0L || showCount < maxCount) {
                showAd = true;
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("ad_unit_id", i_2.u() + "-" + adUnitId);
                EventTracker.getInstance().logEvent(bundle, "inter_intervals_more_conf_max_count");
                showAd = false;
            }
        }
        if (!showAd) {
            return false;
        }
        interstitialAd.setOnPaidEventListener(new PaidEventDispatcher(ad, 14));
        interstitialAd.setFullScreenContentCallback(new AdHolderShowCallback(ad));
        // A null activity_ falls back to the top activity from ActivityUtils; if there is none,
        // the method returns false after the callbacks above are already set.
        Activity show_for_activity = activity_ == null ? ActivityUtils.getTopActivity() : activity_;
        if (show_for_activity == null) {
            return false;
        }
        interstitialAd.show(show_for_activity);
        // A loadedAt of 0 or less means there is no load time, so the age log is skipped; for an
        // ad loaded 2 hours earlier the logged value is 7200.
        if (ad.loadedAt > (long) 0) {
            long intervals = System.currentTimeMillis() - ad.loadedAt;
            if (intervals > 3600000L) {
                Bundle bundle = new Bundle();
                bundle.putString("intervals", intervals / (long) 1000 + "");
                bundle.putString("unitId", adUnitId);
                bundle.putString("activityName", show_for_activity.getComponentName().getShortClassName());
                EventTracker.getInstance().logEvent(bundle, "interstitial_loaded_on_show_more_1_hour");
            }
        }
        return true;
    }
}
