/*
 * Gathers what a measurement component needs behind one interface, the logger included through
 * LoggerHost.
 */
package measurement;

import android.content.Context;

import environment.EnvironmentInfo;
import timing.Clock;

/** What measurement components run in: the app context, clock, environment, logger and worker. */
public interface MeasurementContext extends LoggerHost {
    Context getContext();

    Clock getClock();

    EnvironmentInfo getEnvironment();

    WorkerScheduler getScheduler();
}
