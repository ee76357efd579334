/*
 * Wraps one setSettings call as a Callable so it can be submitted to an executor; call always
 * returns null, the only Void value.
 */
package remoteconfig;

import java.util.concurrent.Callable;

/** Applies settings to a remote config when called (on the config's executor). */
public final class ApplySettingsTask implements Callable<Void> {
    private final RemoteConfig remoteConfig;
    private final ConfigSettings settings;

    public ApplySettingsTask(RemoteConfig remoteConfig, ConfigSettings settings) {
        this.remoteConfig = remoteConfig;
        this.settings = settings;
    }

    @Override
    public Void call() {
        remoteConfig.setSettings(settings);
        return null;
    }
}
