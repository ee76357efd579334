/*
 * Holds one unit's state in public mutable fields. The load callback and the show callback write
 * them, and AdHolder.load reads interstitialAd and isLoading before it starts a load. The callback
 * field, when set, receives AdEvents made by event().
 */
package adunit;

import adconfig.AdUnitConfig;

import interstitial.InterstitialAd;

/**
 * The state of one interstitial unit: the loaded ad (null until one loads and again once it is
 * shown and dismissed), whether a load is in flight, whether it is on screen, and when it loaded.
 * Events go to the callback.
 */
public class LoadableAd {
    public final String adUnitId;
    public InterstitialAd interstitialAd;
    public boolean isLoading;
    /** True from the moment the ad is shown until it is dismissed or fails to show. */
    public boolean isShowing;
    /** True while a shown ad waits to be dismissed; no new load starts meanwhile. */
    public boolean pending;
    /** When the current ad loaded, in epoch milliseconds; 0 when none is loaded. */
    public long loadedAt;
    /**
     * While this is null, events are dropped and the state changes still happen.
     */
    public AdCallback callback;

    public LoadableAd(AdUnitConfig config) {
        this.adUnitId = config.adUnitId;
    }

    /** The loaded ad, or null. */
    public InterstitialAd getLoadedAd() {
        return interstitialAd;
    }

    /**
     * Builds a new event on every call, so each event carries the time at which it fired.
     */
    final AdEvent event() {
        return new AdEvent(adUnitId);
    }
}
