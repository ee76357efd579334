package app.stats;

import java.util.HashMap;

import reflect.TypeReference;

/**
 * Concrete subclass that captures HashMap<String, String> as a generic type for reflection.
 */
public final class StringMapHolder extends TypeReference<HashMap<String, String>> {
}
