/*
 * Writes the Mobile Ads load outcome into the unit's fields and then forwards one event to the
 * unit's callback, if there is one. On failure the ad and its load time are cleared, so the unit
 * is left empty.
 */
package adunit;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import interstitial.InterstitialAd;

/** Receives the outcome of one interstitial load and records it on the unit. */
public class LoadableAdLoadCallback extends InterstitialAdLoadCallback {
    public final LoadableAd ad;

    public LoadableAdLoadCallback(LoadableAd ad) {
        this.ad = ad;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        // isLoading is cleared on both outcomes, so that AdHolder.load can start again.
        ad.isLoading = false;
        ad.interstitialAd = interstitialAd;
        // The load time is stamped before the callback runs, so listeners see it already set.
        ad.loadedAt = System.currentTimeMillis();
        if (ad.callback != null) {
            ad.callback.onAdLoaded(ad.event());
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        ad.isLoading = false;
        ad.interstitialAd = null;
        ad.loadedAt = 0L;
        if (ad.callback != null) {
            ad.callback.onAdFailedToLoad(ad.event());
        }
    }
}
