/*
 * Adds nothing to its base class; its own type only marks replies to the sync request.
 */
package app.evlezo;

import kd.k_2;

/** Receives the service's answer to syncPacks. */
public final class PackSyncCallback extends AssetModuleCallback {
    public PackSyncCallback(AssetPackManager manager, k_2 callback) {
        super(manager, callback);
    }
}
