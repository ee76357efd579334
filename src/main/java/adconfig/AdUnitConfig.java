/*
 * Carries one ad unit id into the units built from this configuration.
 */
package adconfig;

/** The configuration of one ad unit: its id. */
public final class AdUnitConfig {
    public final String adUnitId;

    public AdUnitConfig(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
