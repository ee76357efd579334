/*
 * Runs a Work inside a critical section and returns whatever executeUpdate returned, as an untyped
 * Object.
 */
package sync;

/** Runs work inside a critical section (for example a database transaction). */
public interface Guard {
    Object runCriticalSection(Work work);

    /** The work to run inside the section; its result is handed back. */
    interface Work {
        Object executeUpdate();
    }
}
