/*
 * Adds loading to LoadableAd. A load passes the application context, a new default AdRequest and a
 * callback to InterstitialAd.load, and that callback writes the outcome back onto this unit. Calls
 * made while an ad is held or a load is running are refused.
 */
package adunit;

import adconfig.AdUnitConfig;

import app.evlezo.AppContext;

import com.google.android.gms.ads.AdRequest;

import interstitial.InterstitialAd;

/** An interstitial unit that loads itself on request. */
public final class AdHolder extends LoadableAd {
    public AdHolder(AdUnitConfig config) {
        super(config);
    }

    /**
     * Starts a load unless an ad is held or one is loading; returns whether a request went out.
     * isLoading is set only after the request was accepted.
     */
    public boolean load() {
        if (interstitialAd != null || isLoading) {
            return false;
        }
        try {
            InterstitialAd.load(AppContext.context, adUnitId, new AdRequest(new AdRequest.Builder()),
                    new LoadableAdLoadCallback(this));
            isLoading = true;
            return true;
        } catch (RuntimeException e) {
            isLoading = false;
            return false;
        }
    }
}
