/*
 * Reads a separator-joined preference into an in-memory list once, at construction. The
 * preferences, key and separator are kept so the whole list can be written back under the same key
 * in the same format.
 */
package prefs;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of strings kept in one preference as the items joined with a separator, each item
 * followed by it ("a,b,"). Changes to items are saved by writing the whole list back.
 */
public final class PreferenceStringList {
    public final SharedPreferences preferences;
    public final String key;
    public final String separator;
    /** Lock on this list while reading or changing it. */
    public final List<String> items = new ArrayList<>();

    /** Loads the stored items; empty pieces are skipped. */
    public PreferenceStringList(SharedPreferences preferences, String key, String separator) {
        this.preferences = preferences;
        this.key = key;
        this.separator = separator;
        // A missing key reads as the empty string, which leaves the list empty.
        String stored = preferences.getString(key, "");
        if (!TextUtils.isEmpty(stored)) {
            // TextUtils.split treats its second argument as a regular expression, so Pattern.quote
            // makes the separator literal; with separator "|" and stored "a|b|", the pieces are a,
            // b and an empty trailing piece that is skipped.
            for (String item : TextUtils.split(stored, java.util.regex.Pattern.quote(separator))) {
                if (!item.isEmpty()) {
                    items.add(item);
                }
            }
        }
    }
}
