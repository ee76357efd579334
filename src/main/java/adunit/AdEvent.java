/*
 * Stamps each event with its unit id and the wall-clock time at which it was created.
 */
package adunit;

/** An event of one interstitial unit, naming the unit it came from. */
public final class AdEvent {
    public final String adUnitId;
    public final long time;

    public AdEvent(String adUnitId) {
        this.adUnitId = adUnitId;
        this.time = System.currentTimeMillis();
    }
}
