/*
 * Loads interstitials from a remote-config list of ad unit ids, one at a time and in list order,
 * until one succeeds, and keeps all state in static fields shared by every caller. loadNext starts
 * a pass at the first id. AdLoadCallback moves to the next id on each failure, retries the whole
 * list with growing delays, and stores the loaded id in pendingAdId. showInterstitial shows that
 * ad once the interval and count limits allow, then clears pendingAdId. The dismiss callback then
 * calls loadNext to refill it.
 */
package ad;

import android.os.Bundle;

import androidx.activity.v_2;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.window.layout.i_2;

import app.ads.AdInitializer;
import app.evlezo.AppContext;
import app.stats.EventTracker;
import app.stats.RemoteConfigManager2;

import paidevent.PaidEventHandler;

import executor.TaskExecutor;

import json.JsonUtils;

import adunit.AdCallback;
import adunit.AdEvent;
import adunit.LoadableAd;
import adunit.LoadableAdShowCallback;

import interstitial.InterstitialAd;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class InterstitialAdManager {
    /**
     * Order follows the configured list; earlier entries win in onAdLoaded.
     */
    public static final ArrayList<InterstitialLoader> adList = new ArrayList<>();
    public static WeakReference<FragmentActivity> activityRef = null;
    public static final HashMap<LifecycleOwner, InterstitialAdManager.ShowFallbackCallback> activityListeners = new HashMap<>();
    public static int loadIndex = 0;
    /**
     * True while a pass has a load in flight; it stops loadNext from starting a second pass.
     */
    public static boolean loading = false;
    public static int loadRetryCount = 0;
    /**
     * Id of a loaded ad waiting to be shown; while it is set, loadNext does nothing.
     */
    public static String pendingAdId = null;

    public static void initAdList() {
        if (adList.size() == 0) {
            String listStr = RemoteConfigManager2.getInstance().getString("ad_id_list_serial_default");
            // A value of two characters or fewer, such as "" or "[]", holds no ids, so a
            // one-element list literal is used instead; the chosen string is then parsed as a JSON
            // array of ids.
            if (listStr.length() > 2) {
                EventTracker.getInstance().logSimpleEvent("ad_id_list_value_return");
            } else {
                listStr = "[\"ca-app-pub-0000000000000000/0000000000\"]";
            }
            List<String> adIds = (List<String>) (List) JsonUtils.fromJson(
                    listStr,
                    JsonUtils.listType(String.class));
            for (String adId : adIds) {
                InterstitialLoader data = new InterstitialLoader(adId);
                AdLoadCallback loadCallback = new AdLoadCallback();
                InterstitialLoader.LoadCallbackForwarder forwarder = new InterstitialLoader.LoadCallbackForwarder(loadCallback);
                data.ad.callback = forwarder;
                adList.add(data);
            }
        }
    }

    /**
     * An id that is not in adList also yields 0, the same result as the first entry.
     */
    public static int indexOfAdId(String adId_) {
        int index = 0;
        for (int i = 0; i < adList.size(); i++) {
            InterstitialLoader adData = adList.get(i);
            if (adData.adUnitId_.equals(adId_)) {
                index = i;
                break;
            }
        }
        return index;
    }

    public static final class AdLoadCallback implements AdCallback {
        @Override
        public void onAdDismissed(AdEvent event_) {
            // Only the listener of the activity held in activityRef is told; the reload below runs
            // even when that reference has been cleared.
            if ((activityRef != null) && (activityRef.get() != null)) {
                ShowFallbackCallback shouldShow = activityListeners.get(activityRef.get());
                if (shouldShow != null) {
                    shouldShow.onRequestNext();
                }
            }
            loadNext();
        }

        @Override
        public void onAdLoaded(AdEvent event_) {
            loading = false;
            loadRetryCount = 0;
            String adUnitId = event_.adUnitId;
            // Keeps the earlier-listed id: with pendingAdId at index 2 and a load reported at
            // index 1, 1 ≤ 2, so the index-1 unit becomes pending.
            if (pendingAdId == null || indexOfAdId(adUnitId) <= indexOfAdId(pendingAdId)) {
                pendingAdId = event_.adUnitId;
            }
        }

        @Override
        public void onAdImpression(AdEvent event_) {
        }

        @Override
        public void onAdClicked(AdEvent event_) {
        }

        @Override
        public void onAdFailedToLoad(AdEvent event_) {
            // For three ids, failures at 0 and 1 go on to try 1 and 2; a failure at 2 ends the
            // pass.
            loadIndex += 1;
            if (loadIndex < adList.size()) {
                adList.get(loadIndex).load();
            } else {
                loadIndex = 0;
                loading = false;
                // After a failed pass, RetryLoadTask reruns loadNext after loadRetryCount × 2 s,
                // so after 2, 4 and 6 s; once three retries have failed, no more are scheduled,
                // because the count resets only on a successful load.
                if (loadRetryCount < 3) {
                    loadRetryCount += 1;
                    TaskExecutor.getInstance().postDelayed(new RetryLoadTask(), loadRetryCount * 2 * 1000L);
                }
            }
        }
    }

    public static void loadNext() {
        initAdList();
        AdInitializer.Companion.getInstance().initialize(AppContext.context);
        if (v_2.isTestModeEnabled()) {
            return;
        }
        if (adList.isEmpty()) {
            return;
        }
        if (loading) {
            return;
        }
        initAdList();
        if (pendingAdId != null) {
            return;
        }
        loadIndex = 0;
        // loading takes load()'s result, so when the first loader declines, nothing is marked in
        // flight and no callback follows.
        InterstitialAdManager.loading = adList.get(0).load();
    }

    /**
     * Returns true only when show was called on an ad here; with no ad waiting, it starts a load
     * and returns false.
     */
    public static boolean showInterstitial(FragmentActivity activity_, InterstitialAdManager.ShowFallbackCallback showCallback_) {
        if (activity_ == null) {
            throw new RuntimeException("activity must not be null");
        }
        AdInitializer.Companion.getInstance().initialize(AppContext.context);
        if (v_2.isTestModeEnabled()) {
            return false;
        }
        if (showCallback_ == null) {
            activityListeners.remove(activity_);
        }
        // Only the first non-null callback for an activity is stored and gets a destroy observer;
        // a later one does not replace it, and passing null removes it.
        if (activityListeners.get(activity_) == null) {
            if (showCallback_ != null) {
                activity_.getLifecycle().addObserver(new InterstitialManagerDestroyObserver());
                activityListeners.put(activity_, showCallback_);
            }
        }
        // A weak reference, so this static field does not keep the activity alive.
        if ((activityRef == null)
                || (activityRef.get() == null)
                || activity_ != activityRef.get()) {
            activityRef = new WeakReference<>(activity_);
        }

        initAdList();
        if (v_2.isTestModeEnabled()) {
            return false;
        }
        initAdList();
        if (pendingAdId == null) {
            loadNext();
            return false;
        }
        for (InterstitialLoader adItem : adList) {
            if (!adItem.adUnitId_.equals(pendingAdId)) continue;
            boolean hasShowed = false;
            if (!v_2.isTestModeEnabled()) {
                LoadableAd ad = adItem.ad;
                InterstitialAd interstitialAd = ad.interstitialAd;
                if (interstitialAd != null) {
                    // Throttle by the configured interval since the last show and by the max show count
                    long lastShowTime = i_2.v();
                    long intervalsConf = RemoteConfigManager2.getInstance().getLong("interstitial_ads_intervals");
                    long elapsedSeconds = (System.currentTimeMillis() - lastShowTime) / 1000L;
                    String adUnitId = ad.adUnitId;
                    boolean showAd;
                    // With intervalsConf 60 and lastShowTime 30 s in the past, 30 < 60, so the
                    // show is blocked and logged; an interval of 0 never blocks, because
                    // elapsedSeconds must also be above 0.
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
                        // A max of 0 or below means no limit; with a max of 5, counts 0 to 4 allow
                        // a show.
                        if (maxCount <= 0L || showCount < maxCount) {
                            showAd = true;
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("ad_unit_id", i_2.u() + "-" + adUnitId);
                            EventTracker.getInstance().logEvent(bundle, "inter_intervals_more_conf_max_count");
                            showAd = false;
                        }
                    }
                    if (showAd) {
                        ad.interstitialAd.setOnPaidEventListener(new PaidEventHandler(ad, 8));
                        ad.interstitialAd.setFullScreenContentCallback(new LoadableAdShowCallback(ad));
                        ad.interstitialAd.show(activity_);
                        // Logs the ad's age in seconds when it is shown more than an hour (3600000
                        // ms) after loading; 90 minutes gives 5400.
                        if (ad.loadedAt > 0L && System.currentTimeMillis() - ad.loadedAt > 3600000L) {
                            Bundle bundle = new Bundle();
                            bundle.putString("intervals", "" + (System.currentTimeMillis() - ad.loadedAt) / 1000L);
                            bundle.putString("unitId", adUnitId);
                            bundle.putString("activityName", activity_.getComponentName().getShortClassName());
                            EventTracker.getInstance().logEvent(bundle, "interstitial_loaded_on_show_more_1_hour");
                        }
                        hasShowed = true;
                    }
                }
            }
            if (hasShowed) {
                // Clearing the id lets the dismiss callback's loadNext start a new pass; a blocked
                // show leaves it set, so a later call can show the same ad.
                pendingAdId = null;
                return true;
            }
        }

        return false;
    }

    public interface ShowFallbackCallback {
        void onRequestNext();
    }

}
