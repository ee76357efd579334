/*
 * Ordinals follow declaration order: unknown 0, enabled 1, disabled 2.
 */
package app.backup.callback;

/** Whether a data collection (performance or crash reports) is on, off or not known. */
public enum PerformanceSettings {
    COLLECTION_UNKNOWN,
    COLLECTION_ENABLED,
    COLLECTION_DISABLED
}
