/*
 * Reads config parameters from two caches, the active one and the defaults. It also tells
 * observers which key was read from which container. Listeners are kept in a copy-on-write list,
 * so new ones can be added while a notification is running.
 */
package configstore;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Looks config parameters up: active values first, then the defaults. */
public class ParameterHandler {
    public final ConfigCache activeCache;
    public final ConfigCache defaultCache;
    private final List<AccessListener> listeners = new CopyOnWriteArrayList<>();

    public ParameterHandler(ConfigCache activeCache, ConfigCache defaultCache) {
        this.activeCache = activeCache;
        this.defaultCache = defaultCache;
    }

    /** Told which key was read from which values. */
    public interface AccessListener {
        void onAccess(String key, ConfigContainer container);
    }

    public void addAccessListener(AccessListener listener) {
        listeners.add(listener);
    }

    /** Tells every listener that key was read from the container. */
    public void notifyAccess(ConfigContainer container, String key) {
        // A lookup that found no container reports nothing, so listeners only hear about reads
        // that had data.
        if (container == null) {
            return;
        }
        for (AccessListener listener : listeners) {
            listener.onAccess(key, container);
        }
    }

    /** The string value of key in the cache, or null when the cache has no values or no key. */
    public static String getCachedString(ConfigCache cache, String key) {
        ConfigContainer container = cache.getContainer();
        // A cache with no container and an absent key both give null.
        if (container == null || !container.values.has(key)) {
            return null;
        }
        // A non-string value comes back as its text, e.g. 5 as "5".
        return container.values.optString(key, null);
    }

    public static void logMissingValue(String key, String type) {
        // Logged at warning level with the key and the type that was asked for, e.g. type
        // 'boolean'.
        Log.w("FirebaseRemoteConfig",
                String.format("No value of type '%s' exists for parameter key '%s'.", type, key));
    }
}
