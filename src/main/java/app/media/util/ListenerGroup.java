/*
 * Keeps listeners in a copy-on-write set and sends each event to every one of them. Adding the
 * same listener twice keeps a single entry.
 */
package app.media.util;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * A set of listeners that events are sent to; listeners may be added or removed while an event is
 * being sent.
 */
public final class ListenerGroup<T> {

    /** Calls one listener for an event. */
    public interface Event {
        void invoke(Object listener);
    }

    private final CopyOnWriteArraySet<T> listeners = new CopyOnWriteArraySet<>();

    public void add(T listener) {
        listeners.add(listener);
    }

    public void remove(T listener) {
        listeners.remove(listener);
    }

    /** Sends the event to every listener, in the order they were added. */
    public void sendEvent(Event event) {
        // The loop runs over a snapshot, so a listener added or removed during it does not change
        // who receives this event.
        for (T listener : listeners) {
            event.invoke(listener);
        }
    }
}
