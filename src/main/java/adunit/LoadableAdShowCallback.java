/*
 * Keeps a unit's state in step with its full-screen show. Method e marks the unit showing and
 * pending. Method b clears the ad, its load time and both flags, then forwards a dismissal event.
 * Methods a and d only forward click and impression events.
 */
package adunit;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Full-screen events of a shown interstitial: the unit is marked showing while on screen and its
 * ad is dropped once dismissed or failed, so the next load can start.
 */
public class LoadableAdShowCallback extends FullScreenContentCallback {
    public final LoadableAd ad;

    public LoadableAdShowCallback(LoadableAd ad) {
        this.ad = ad;
    }

    @Override
    public void a() {
        if (ad.callback != null) {
            ad.callback.onAdClicked(ad.event());
        }
    }

    @Override
    public void b() {
        // A null ad is what lets AdHolder.load start the next load.
        ad.interstitialAd = null;
        ad.loadedAt = 0L;
        ad.isShowing = false;
        ad.pending = false;
        if (ad.callback != null) {
            ad.callback.onAdDismissed(ad.event());
        }
    }

    @Override
    public void d() {
        if (ad.callback != null) {
            ad.callback.onAdImpression(ad.event());
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // The same state reset as in b, but no event reaches the unit's callback.
        ad.interstitialAd = null;
        ad.loadedAt = 0L;
        ad.isShowing = false;
        ad.pending = false;
    }

    @Override
    public void e() {
        ad.isShowing = true;
        ad.pending = true;
    }
}
