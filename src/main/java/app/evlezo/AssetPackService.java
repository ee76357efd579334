/*
 * Holds one shared logger for the asset pack service code. PackLogger writes every message at info
 * level under the tag fixed at construction.
 */
package app.evlezo;

import android.util.Log;

/** Shared parts of the asset pack service: its log. */
public final class AssetPackService {
    /** Writes the service's messages to logcat under the tag "AssetPackService". */
    public static final PackLogger logger = new PackLogger("AssetPackService");

    /**
     * Has no instances; only the static logger is used.
     */
    private AssetPackService() {
    }

    /** A logcat writer with a fixed tag. */
    public static final class PackLogger {
        private final String tag;

        public PackLogger(String tag) {
            this.tag = tag;
        }

        public void log(String message) {
            Log.i(tag, message);
        }
    }
}
