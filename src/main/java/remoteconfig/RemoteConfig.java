/*
 * Reads values through the two ConfigCaches of ParameterHandler, the active one before the default
 * one. fetch fills the active cache from ConfigStorage on the shared executor. The settings sit in
 * a volatile field, so a write made on the executor is seen by other threads.
 */
package remoteconfig;

import java.util.concurrent.Executor;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;

import configstore.ConfigCache;
import configstore.ConfigContainer;
import configstore.ConfigSnapshot;
import configstore.ConfigStorage;
import configstore.ParameterHandler;

/** The remote config of one namespace: its values, where they are stored, and its settings. */
public final class RemoteConfig {
    /** Runs the config's background work (storage, applying settings). */
    public final Executor executor;
    public final ConfigStorage storage;
    public final ParameterHandler parameterHandler;
    /**
     * Starts with the builder defaults, a 43,200-second fetch interval, until setSettings replaces
     * it.
     */
    private volatile ConfigSettings settings = new ConfigSettings(new ConfigSettings.Builder());

    public RemoteConfig(Executor executor, ConfigStorage storage, ParameterHandler parameterHandler) {
        this.executor = executor;
        this.storage = storage;
        this.parameterHandler = parameterHandler;
    }

    /**
     * The value of key as a double: the active value first, then the default; 0 (with a log)
     * when neither has a number for it.
     */
    public double getDouble(String key) {
        // Only a hit in the active cache is reported through notifyAccess; a value from the
        // default cache is returned unreported.
        Double value = readDouble(parameterHandler.activeCache, key);
        if (value != null) {
            parameterHandler.notifyAccess(parameterHandler.activeCache.getContainer(), key);
            return value;
        }
        value = readDouble(parameterHandler.defaultCache, key);
        if (value != null) {
            return value;
        }
        ParameterHandler.logMissingValue(key, "Double");
        return 0.0;
    }

    /**
     * Brings the values up to date on the executor. No config server is reachable from this build,
     * so the values last stored for this namespace (in memory, else in its file) become the active
     * ones; with nothing stored the defaults stay in use.
     */
    public Task<Void> fetch() {
        return Tasks.call(executor, () -> {
            // The in-memory snapshot is preferred, so the file is read only when nothing is held
            // in memory.
            ConfigSnapshot snapshot = storage.getInMemory();
            if (snapshot == null) {
                snapshot = storage.read();
            }
            if (snapshot != null) {
                // The active container is replaced whole, so keys absent from the snapshot are no
                // longer active and fall back to the defaults.
                parameterHandler.activeCache.setContainer(new ConfigContainer(snapshot.values));
            }
            return null;
        });
    }

    public ConfigSettings getSettings() {
        return settings;
    }

    public void setSettings(ConfigSettings settings) {
        this.settings = settings;
    }

    private static Double readDouble(ConfigCache cache, String key) {
        ConfigContainer container = cache.getContainer();
        // A cache without a container, or without the key, yields null, letting getDouble fall
        // through to the next source.
        if (container == null || !container.values.has(key)) {
            return null;
        }
        try {
            return container.values.getDouble(key);
        } catch (JSONException e) {
            // A value that cannot be read as a double counts as missing rather than failing the
            // call.
            return null;
        }
    }
}
