/*
 * Container that ties the pack state and slice sources to a session table. The table is a
 * ConcurrentHashMap, so sessions can be added and read from several threads without outside
 * locking, and it rejects null keys and values.
 */
package app.evlezo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The asset pack sessions known to the app, by session id, with the storage and slice source they
 * use. The other two parts are resolved only when needed.
 */
public final class PackChunkData {
    public final PackStatesSource statesSource;
    public final bd.k0_2 states;
    public final SliceSource sliceSource;
    public final bd.k0_2 info;
    public final Map<Integer, PackEntry> entries = new ConcurrentHashMap<>();

    public PackChunkData(PackStatesSource statesSource, bd.k0_2 states, SliceSource sliceSource, bd.k0_2 info) {
        this.statesSource = statesSource;
        this.states = states;
        this.sliceSource = sliceSource;
        this.info = info;
    }
}
