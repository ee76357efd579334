/*
 * Interface that an interstitial unit calls with an AdEvent as its load and show state changes.
 */
package adunit;

/** Hears the load and show events of an interstitial unit. */
public interface AdCallback {
    void onAdDismissed(AdEvent event);

    void onAdLoaded(AdEvent event);

    void onAdImpression(AdEvent event);

    void onAdClicked(AdEvent event);

    void onAdFailedToLoad(AdEvent event);
}
