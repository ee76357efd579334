/*
 * Keeps a pool of interstitial slots built from a remote-config id list, loads every idle slot at
 * once, and shows the first slot whose show succeeds. preload fills adList on first use and starts
 * the loads. showAd registers the caller's listener; when nothing is loaded or nothing could be
 * shown, it preloads and returns false. Dismiss events reach the current activity's listener
 * through ResumeOnDismissCallback.
 */
package ad;

import android.text.TextUtils;

import androidx.activity.v_2;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import app.ads.AdInitializer;
import app.evlezo.AppContext;
import app.stats.RemoteConfigManager2;

import json.JsonUtils;

import adunit.AdCallback;
import adunit.AdEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class InterstitialHolderManager {
    public interface ShowFallbackListener {
        void onRequestNext();
    }

    /**
     * Filled only by preload, so showAd returns false until preload has run with a non-empty id
     * list.
     */
    public static final ArrayList<InterstitialAdSlot> adList = new ArrayList<>();
    public static WeakReference<FragmentActivity> activityRef = null;
    public static final HashMap<LifecycleOwner, InterstitialHolderManager.ShowFallbackListener> activityListeners = new HashMap<>();

    // Notifies the current activity's listener when an ad is dismissed
    public static final class ResumeOnDismissCallback implements AdCallback {
        /**
         * Only notifies the listener; it starts no new load, so slots refill on the next preload
         * or on a showAd that fails.
         */
        @Override
        public void onAdDismissed(AdEvent event_) {
            if ((activityRef != null) && (activityRef.get() != null)) {
                ShowFallbackListener shouldShow = activityListeners.get(activityRef.get());
                if (shouldShow != null) {
                    shouldShow.onRequestNext();
                }
            }
        }

        @Override
        public void onAdLoaded(AdEvent event_) {
        }

        @Override
        public void onAdImpression(AdEvent event_) {
        }

        @Override
        public void onAdClicked(AdEvent event_) {
        }

        @Override
        public void onAdFailedToLoad(AdEvent event_) {
        }
    }

    public static void preload() {

        // The list is built once; an empty or null config value leaves it empty, and "[]" parses
        // to no slots, so each call reads the config again.
        if (adList.size() == 0) {
            String listStr = RemoteConfigManager2.getInstance().getString("ad_id_list_high_default");
            if (!TextUtils.isEmpty(listStr)) {
                List<String> adIds = (List<String>) (List) JsonUtils.fromJson(
                        listStr,
                        JsonUtils.listType(String.class));
                for (String adId : adIds) {
                    InterstitialAdSlot data = new InterstitialAdSlot(adId);
                    ResumeOnDismissCallback resumeOnDismissCallback = new ResumeOnDismissCallback();
                    InterstitialAdSlot.InterstitialCallbackForwarder forwarder =
                            new InterstitialAdSlot.InterstitialCallbackForwarder(resumeOnDismissCallback);
                    data.ad.callback = forwarder;
                    adList.add(data);
                }
            }
        }

        if (v_2.isTestModeEnabled()) {
            return;
        }

        if (adList.isEmpty()) {
            return;
        }

        AdInitializer.Companion.getInstance().initialize(AppContext.context);

        boolean hasLoading = false;

        // Every slot that is not loaded, loading or pending is asked to load, so several ads can
        // load at the same time.
        for (InterstitialAdSlot data : adList) {
            if (data.ad.interstitialAd != null) continue;
            if (data.ad.isLoading) continue;
            if (data.ad.pending) continue;
            boolean isLoading = v_2.isTestModeEnabled() ? false : data.ad.load();
            if (!hasLoading && isLoading) {
                hasLoading = true;
            }
        }
    }

    public static boolean showAd(FragmentActivity activity_, InterstitialHolderManager.ShowFallbackListener activityListener_) {
        if (activity_ == null) {
            throw new RuntimeException("activity must not be null");
        }

        // Returns false before any listener is registered when the list is empty.
        if (adList.isEmpty()) {
            return false;
        }

        if (v_2.isTestModeEnabled()) {
            return false;
        }

        AdInitializer.Companion.getInstance().initialize(AppContext.context);

        if (activityListener_ == null) {
            activityListeners.remove(activity_);
        }

        if (activityListeners.get(activity_) == null) {
            if (activityListener_ != null) {
                activity_.getLifecycle().addObserver(new InterstitialHolderDestroyObserver());
                activityListeners.put(activity_, activityListener_);
            }
        } else if (activityListener_ != null) {
            activityListeners.put(activity_, activityListener_);
        }

        if ((activityRef == null)
                || (activityRef.get() == null)
                || activity_ != activityRef.get()) {
            activityRef = new WeakReference<>(activity_);
        }

        // When no slot holds an ad, loads are started and the call reports false.
        boolean isLoaded = false;
        for (InterstitialAdSlot data : adList) {
            if (data.ad.interstitialAd != null) {
                isLoaded = true;
                break;
            }
        }
        if (!isLoaded) {
            preload();
            return false;
        }

        boolean hasShowed = false;
        // Tries slots in list order; the first slot whose show returns true wins, and the slots
        // after it are not tried.
        for (InterstitialAdSlot data : adList) {
            boolean isShow = data.show(activity_);
            if (isShow) {
                hasShowed = true;
                break;
            }
        }

        // When no slot could show, preload restarts loads for the slots left idle.
        if (!hasShowed) {
            preload();
            return false;
        } else {
            return true;
        }
    }


}
