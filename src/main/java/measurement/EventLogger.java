/*
 * Single-method interface; MeasurementComponent.recordEvent takes the same three arguments.
 */
package measurement;

import android.os.Bundle;

/** Logs a measurement event for an app. */
public interface EventLogger {
    void logEvent(String appId, String eventName, Bundle params);
}
