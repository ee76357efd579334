/*
 * Writes info messages under a fixed tag. It checks Log.isLoggable first, so the prefixed string
 * is only built when the tag's level allows INFO.
 */
package logs;

import android.util.Log;

/** Logs under one tag, putting a fixed prefix before every message. */
public final class TaggedLogger {
    public final String tag;
    public final String prefix;

    public TaggedLogger(String tag, String prefix) {
        this.tag = tag;
        this.prefix = prefix;
    }

    public void info(String message) {
        if (Log.isLoggable(tag, Log.INFO)) {
            Log.i(tag, prefix + message);
        }
    }
}
