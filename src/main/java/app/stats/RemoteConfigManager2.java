/*
 * Lazy singleton over the remote config instance registered as firebase. Construction applies a
 * fetch interval of 6 * 3600. The getters resolve a key from the active values first and then the
 * defaults. In debug builds getLong reads DataStoreCore instead, and getUserAdLtv builds a
 * country- and language-specific key that it reads as a double.
 */
package app.stats;

import util.ResourceUtils;
import settings.AppSettings;
import app.evlezo.AppContext;
import app.datastore.DataStoreCore;
import appcore.AppComponents;

import com.google.android.gms.tasks.Tasks;

import java.util.Locale;
import java.util.concurrent.Executor;

import org.json.JSONException;

import configstore.ConfigCache;
import configstore.ConfigContainer;
import configstore.ParameterHandler;
import remoteconfig.ApplySettingsTask;
import remoteconfig.ConfigComponent;
import remoteconfig.ConfigSettings;
import remoteconfig.RemoteConfig;

public final class RemoteConfigManager2 {
    public static RemoteConfigManager2 instance;

    public final RemoteConfig remoteConfig = AppComponents.getInstance().get(ConfigComponent.class).get("firebase");

    public RemoteConfigManager2() {
        ConfigSettings.Builder builder = new ConfigSettings.Builder();
        builder.setFetchInterval(6 * 3600);
        ApplySettingsTask task = new ApplySettingsTask(this.remoteConfig, new ConfigSettings(builder));
        Executor executor = this.remoteConfig.executor;
        // The settings are applied on the config's executor, and the returned task is not awaited,
        // so reads made right after construction may run before they take effect.
        Tasks.call(executor, task);
    }

    /**
     * The inner block re-enters the same class monitor that the synchronized method already holds.
     */
    public static synchronized RemoteConfigManager2 getInstance() {
        RemoteConfigManager2 remoteConfigManager;
        synchronized (RemoteConfigManager2.class) {
            if (instance == null) {
                instance = new RemoteConfigManager2();
            }
            remoteConfigManager = instance;
        }
        return remoteConfigManager;
    }

    public final long getLong(String key) {
        // In debug builds the remote values are bypassed and the local store is read, giving 0
        // when the key is absent.
        boolean isDebug = AppContext.debug;
        long result = 0;
        if (isDebug) {
            return DataStoreCore.getInstance().getLong(key, 0L);
        }
        ParameterHandler handler = this.remoteConfig.parameterHandler;
        ConfigCache activeCache = handler.activeCache;
        Long activeValue = null;
        ConfigContainer activeContainer = activeCache.getContainer();
        if (activeContainer != null) {
            try {
                // A JSONException leaves activeValue null, so the lookup falls through to the
                // defaults.
                activeValue = activeContainer.values.getLong(key);
            } catch (JSONException ignored) {
            }
        }
        if (activeValue != null) {
            // Only a hit in the active values goes through notifyAccess; a hit in the defaults
            // does not.
            handler.notifyAccess(activeCache.getContainer(), key);
            return activeValue.longValue();
        }
        ConfigContainer defaultContainer = handler.defaultCache.getContainer();
        Long defaultValue = null;
        if (defaultContainer != null) {
            try {
                defaultValue = defaultContainer.values.getLong(key);
            } catch (JSONException ignored) {
            }
        }
        if (defaultValue != null) {
            result = defaultValue.longValue();
        } else {
            // Neither source had the key, so the result stays 0.
            ParameterHandler.logMissingValue(key, "Long");
        }
        return result;
    }

    /**
     * This uses the same active-then-default order as getLong but has no debug shortcut; a key
     * found in neither returns an empty string.
     */
    public final String getString(String key) {
        String result;
        ParameterHandler handler = this.remoteConfig.parameterHandler;
        ConfigCache activeCache = handler.activeCache;
        String value = ParameterHandler.getCachedString(activeCache, key);
        if (value != null) {
            handler.notifyAccess(activeCache.getContainer(), key);
        } else {
            value = ParameterHandler.getCachedString(handler.defaultCache, key);
            if (value == null) {
                ParameterHandler.logMissingValue(key, "String");
                result = "";
                return result;
            }
        }
        result = value;
        return result;
    }

    /**
     * For example, with country us, English settings and i = 3 the key is UserAdLTVTOP3_USEN,
     * while de gives UserAdLTVTOP3_DE.
     */
    public final double getUserAdLtv(int i) {
        String country = ResourceUtils.getCountry();
        String currentCountry = ResourceUtils.getCountry();
        // Only us gets a language suffix, and English is checked before Spanish; any other
        // language leaves plain US.
        if ("us".equalsIgnoreCase(currentCountry)) {
            if (AppSettings.isEnglish()) {
                country = country + "EN";
            } else if (AppSettings.isSpanish()) {
                country = country + "ES";
            }
        }
        StringBuilder keyBuilder = new StringBuilder("UserAdLTVTOP").append(i).append("_");
        keyBuilder.append(country.toUpperCase(Locale.getDefault()));
        return this.remoteConfig.getDouble(keyBuilder.toString());
    }
}
