/*
 * Caches RemoteConfig instances by namespace in a map guarded by the synchronized get, so two
 * threads asking for one namespace receive the same instance.
 */
package remoteconfig;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.evlezo.AppContext;
import configstore.ConfigCache;
import configstore.ConfigStorage;
import configstore.ParameterHandler;

/**
 * Makes one remote config per namespace and hands out the same one on every later call. Configs
 * share one background executor, and each stores its values in its own file.
 */
public final class ConfigComponent {
    private final Map<String, RemoteConfig> configs = new HashMap<>();
    /**
     * A single thread runs the storage and settings work of all configs one task at a time, in
     * submission order.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public synchronized RemoteConfig get(String namespace) {
        RemoteConfig config = configs.get(namespace);
        if (config == null) {
            // For namespace "main" the file is frc_main_activate.json in the app's files
            // directory.
            File file = new File(AppContext.getContext().getFilesDir(), "frc_" + namespace + "_activate.json");
            config = new RemoteConfig(executor, new ConfigStorage(executor, file),
                    new ParameterHandler(new ConfigCache(), new ConfigCache()));
            configs.put(namespace, config);
        }
        return config;
    }
}
