/*
 * Holds only a static lock object; the private constructor stops instances.
 */
package background;

/** Shared state of background sync work. */
public final class SyncState {
    /** Guards the sync state shared between tasks. */
    public static final Object LOCK = new Object();

    private SyncState() {
    }
}
