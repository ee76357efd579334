/*
 * Pairs an app Context with the StoreConfig limits; both are final and are set once in the
 * constructor.
 */
package storage;

import android.content.Context;

/** The local event store of an app context, with the limits it works under. */
public final class ConfigStore {
    public final Context context;
    public final StoreConfig config;

    public ConfigStore(Context context, StoreConfig config) {
        this.context = context;
        this.config = config;
    }
}
