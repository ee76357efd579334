/*
 * Holds the service's components in public fields that stay null until assigned. The static checks
 * throw IllegalStateException, so a caller that uses a component before setup fails with a clear
 * message. Config judges a flag only by its current value.
 */
package analytics;

import android.os.Bundle;

import flags.MediaTypes;

/** The measurement service's parts, each set when the service is built. */
public class AnalyticsService {
    public AnalyticsLogger logger;
    public AnalyticsPreferences preferences;
    public AnalyticsUtils utils;
    public Config config;
    public Events events;

    /** Throws when the logger has not been created yet. */
    public static void checkLoggerInitialized(AnalyticsLogger logger) {
        // Same check as checkInitialized, typed for the logger.
        if (logger == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    /** Throws when the component has not been created yet. */
    public static void checkInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    /** Reads flag values for an app. */
    public static class Config {
        /** A flag is on when its current value is true; appId may be null for the default. */
        public boolean isEnabled(String appId, MediaTypes.Flag<Boolean> flag) {
            // Only Boolean.TRUE turns a flag on; a null or false value counts as off.
            return Boolean.TRUE.equals(flag.get());
        }
    }

    /** Logs events on behalf of an origin ("auto" for automatic events). */
    public interface Events {
        void logEvent(String origin, String name, Bundle params);
    }
}
