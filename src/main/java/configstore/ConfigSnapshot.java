/*
 * Pairs fetched config values with their fetch time, and converts both to and from the JSON stored
 * on disk.
 */
package configstore;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

/** The config values of one fetch and when they were fetched. */
public final class ConfigSnapshot {
    /**
     * These two keys form the stored layout; changing either one makes files written earlier
     * unreadable by fromJson.
     */
    static final String FETCH_TIME_KEY = "fetch_time_key";
    static final String CONFIGS_KEY = "configs_key";

    public final JSONObject values;
    public final Date fetchTime;

    public ConfigSnapshot(JSONObject values, Date fetchTime) {
        this.values = values;
        this.fetchTime = fetchTime;
    }

    /** The snapshot as stored on disk: fetch time in milliseconds and the values. */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // Stored as epoch milliseconds, e.g. a Date of 1000 ms is stored as 1000.
        json.put(FETCH_TIME_KEY, fetchTime.getTime());
        json.put(CONFIGS_KEY, values);
        return json;
    }

    /** Reads a snapshot written by toJson. */
    public static ConfigSnapshot fromJson(JSONObject json) throws JSONException {
        // A missing key or a value of the wrong type throws JSONException, which the caller must
        // handle.
        return new ConfigSnapshot(json.getJSONObject(CONFIGS_KEY), new Date(json.getLong(FETCH_TIME_KEY)));
    }
}
