// Stand-in for com.google.firebase.perf.config.RemoteConfigManager (Firebase is not on Maven Central).
package com.google.firebase.perf.config;

/** Performance Monitoring's remote settings; there is no remote config here, so defaults always apply. */
public final class RemoteConfigManager {
    private static final RemoteConfigManager INSTANCE = new RemoteConfigManager();

    private RemoteConfigManager() {
    }

    public static RemoteConfigManager getInstance() {
        return INSTANCE;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return defaultValue;
    }

    public long getLong(String key, long defaultValue) {
        return defaultValue;
    }
}
