/*
 * Binds the shared show-callback behaviour to an AdHolder unit and adds nothing more.
 */
package adunit;

/** Full-screen events of an ad shown from an AdHolder. */
public final class AdHolderShowCallback extends LoadableAdShowCallback {
    public AdHolderShowCallback(AdHolder ad) {
        super(ad);
    }
}
