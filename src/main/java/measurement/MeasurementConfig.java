/*
 * Decides a flag by its current value alone. appId is not consulted, and a null or false value
 * reads as off.
 */
package measurement;

import flags.MediaTypes;

/** Reads the measurement flags for an app. */
public class MeasurementConfig {
    /** A flag is on when its current value is true; appId may be null for the default app. */
    public boolean isEnabled(String appId, MediaTypes.Flag<Boolean> flag) {
        return Boolean.TRUE.equals(flag.get());
    }
}
