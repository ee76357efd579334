/*
 * Pairs an ad unit id with a LoadableAd and starts one interstitial load for it on request.
 * LoadCallbackForwarder passes each ad event to an InterstitialAdManager.AdLoadCallback. load
 * reports whether a request was actually started, so the manager can track its waterfall.
 */
package ad;

import androidx.activity.v_2;

import com.belritro.zandroid.plugin.api.exceptionreport.ExceptionReport;
import com.belritro.zandroid.projectcore.util.blankj.LogUtils;

import app.evlezo.AppContext;

import com.google.android.gms.ads.AdRequest;

import adconfig.AdUnitConfig;

import adunit.AdCallback;
import adunit.AdEvent;
import adunit.LoadableAd;
import adunit.LoadableAdLoadCallback;

import interstitial.InterstitialAd;

public final class InterstitialLoader {
    public final String adUnitId_;

    /**
     * Carries the loaded interstitialAd, the isLoading flag and the callback that the manager
     * assigns.
     */
    public final LoadableAd ad;

    public InterstitialLoader(String adUnitId) {
        adUnitId_ = adUnitId;
        ad = new LoadableAd(new AdUnitConfig(adUnitId));
    }

    public static final class LoadCallbackForwarder implements AdCallback {
        public final AdCallback delegate;

        /**
         * Accepts only the manager's load callback; a null delegate makes every event a no-op.
         */
        public LoadCallbackForwarder(InterstitialAdManager.AdLoadCallback delegate_) {
            delegate = delegate_;
        }

        @Override
        public void onAdDismissed(AdEvent event_) {
            if (delegate != null) {
                delegate.onAdDismissed(event_);
            }
        }

        @Override
        public void onAdLoaded(AdEvent event_) {
            if (delegate != null) {
                delegate.onAdLoaded(event_);
            }
        }

        @Override
        public void onAdImpression(AdEvent event_) {
            if (delegate != null) {
                delegate.onAdImpression(event_);
            }
        }

        @Override
        public void onAdClicked(AdEvent event_) {
            if (delegate != null) {
                delegate.onAdClicked(event_);
            }
        }

        @Override
        public void onAdFailedToLoad(final AdEvent event_) {
            if (delegate != null) {
                delegate.onAdFailedToLoad(event_);
            }
        }
    }

    /**
     * Returns true only when a request was handed to InterstitialAd.load; test mode, an ad already
     * loaded, or a load in flight all return false without a request.
     */
    public boolean load() {
        if (v_2.isTestModeEnabled()) {
            return false;
        }
        if (ad.interstitialAd != null) {
            return false;
        }
        if (ad.isLoading) {
            return false;
        }
        System.currentTimeMillis();
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(builder);
        LoadableAdLoadCallback loadCallback = new LoadableAdLoadCallback(ad);
        try {
            InterstitialAd.load(AppContext.context, ad.adUnitId, adRequest, loadCallback);
            // isLoading is set only after load returns without throwing, so a failed call leaves
            // the ad free to be loaded again.
            ad.isLoading = true;
            return true;
        } catch (Exception e) {
            ExceptionReport.reportException(e);
            e.printStackTrace();
            ad.isLoading = false;
            LogUtils.log(e);
        } catch (OutOfMemoryError e) {
            ExceptionReport.reportException(e);
            ad.isLoading = false;
            e.printStackTrace();
            LogUtils.log(e);
            System.gc();
        }
        return false;
    }
}
