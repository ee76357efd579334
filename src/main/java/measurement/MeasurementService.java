/*
 * Plain holder whose public fields are assigned from outside and read by components. The two
 * static checks let a component fail fast with IllegalStateException when a part it needs is still
 * null.
 */
package measurement;

import android.content.Context;

import environment.EnvironmentInfo;
import timing.Clock;

/** The measurement service's parts; each is set when the service is built. */
public class MeasurementService {
    public Context context;
    public Clock clock;
    public EnvironmentInfo environment;
    public MeasurementLogger logger;
    public MeasurementConfig config;
    public EventNames eventNames;
    public MeasurementPreferences preferences;
    public MeasurementUtils utils;
    public WorkerScheduler scheduler;

    /** Throws when the component has not been created yet. */
    public static void checkInitialized(Object component) {
        // checkInitialized and checkActive test the same condition and differ only in their
        // message text.
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    /** Throws when the component is missing, so it cannot be used yet. */
    public static void checkActive(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not initialized");
        }
    }
}
