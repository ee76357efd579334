/*
 * Adds nothing to its base class; its own type only marks this particular reply.
 */
package app.evlezo;

import kd.k_2;

/** Receives the service's answer to notifyChunkTransferred. */
public final class ChunkTransferCallback extends AssetModuleCallback {
    public ChunkTransferCallback(AssetPackManager manager, k_2 callback) {
        super(manager, callback);
    }
}
