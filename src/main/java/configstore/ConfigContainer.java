/*
 * Holds the JSON object of config values under a final reference.
 */
package configstore;

import org.json.JSONObject;

/** A set of config values, key to value. */
public class ConfigContainer {
    public final JSONObject values;

    public ConfigContainer(JSONObject values) {
        this.values = values;
    }
}
