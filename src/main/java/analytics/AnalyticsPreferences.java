/*
 * Wraps SharedPreferences. Each BooleanPreference ties a key to a default, reads the stored value
 * on every get and writes on every set.
 */
package analytics;

import android.content.SharedPreferences;

/** Measurement values kept in shared preferences. */
public class AnalyticsPreferences {
    /** Set once the deferred deep link has been fetched, whatever the response was. */
    public final BooleanPreference deepLinkRetrieved;

    public AnalyticsPreferences(SharedPreferences prefs) {
        // Reads false until set is called.
        this.deepLinkRetrieved = new BooleanPreference(prefs, "deferred_attribution_cache_retrieved", false);
    }

    /** One boolean stored under a key. */
    public static final class BooleanPreference {
        private final SharedPreferences prefs;
        private final String key;
        private final boolean defaultValue;

        public BooleanPreference(SharedPreferences prefs, String key, boolean defaultValue) {
            this.prefs = prefs;
            this.key = key;
            this.defaultValue = defaultValue;
        }

        public boolean get() {
            return prefs.getBoolean(key, defaultValue);
        }

        public void set(boolean value) {
            // apply updates the in-memory value at once and writes to disk in the background, so a
            // get right after this sees the new value.
            prefs.edit().putBoolean(key, value).apply();
        }
    }
}
