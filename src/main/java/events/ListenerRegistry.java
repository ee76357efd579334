/*
 * Holds no state and cannot be built; only its nested Event interface is used.
 */
package events;

/** Listeners of one kind, each told about events through an Event. */
public final class ListenerRegistry {
    private ListenerRegistry() {
    }

    /** Calls one listener for an event. */
    public interface Event<T> {
        void invoke(T listener);
    }
}
