// Stand-in for Google Mobile Ads' OnPaidEventListener (named ads.AdEventListener by the app's files).
package ads;

/** Receives the value an ad earned each time the SDK reports a paid event. */
public interface AdEventListener {
    void logLoadError(PaidValue value);
}
