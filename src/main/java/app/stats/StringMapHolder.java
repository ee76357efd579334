/*
 * A Gson TypeToken that captures the generic type HashMap<String, String> for deserialization.
 */
package app.stats;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class StringMapHolder extends TypeToken<HashMap<String, String>> {
}
