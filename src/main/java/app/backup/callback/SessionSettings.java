/*
 * Immutable once built; the constructor stores the rate as given, so the 0-to-1 range is not
 * checked here, and either collection state may be null.
 */
package app.backup.callback;

/**
 * Collection settings as written by SessionSettingsEncoder: the performance and crash report
 * collection states and the session sampling rate (0 to 1).
 */
public final class SessionSettings {
    public final PerformanceSettings performance;
    public final PerformanceSettings crashlytics;
    public final double samplingRate;

    public SessionSettings(PerformanceSettings performance, PerformanceSettings crashlytics, double samplingRate) {
        this.performance = performance;
        this.crashlytics = crashlytics;
        this.samplingRate = samplingRate;
    }
}
