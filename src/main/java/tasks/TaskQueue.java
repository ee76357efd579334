/*
 * A holder that cannot be instantiated, for the Listener marker interface, which queue listeners
 * implement alongside their callback interfaces.
 */
package tasks;

/** Holds the listener type of a task queue. */
public final class TaskQueue {
    private TaskQueue() {
    }

    /**
     * Told about queued tasks. The queue reaches it through the other callback interfaces its
     * implementations declare, so this type declares no method of its own.
     */
    public interface Listener {
    }
}
