/*
 * Keeps a thread-safe, duplicate-free set of listeners in a copy-on-write list: adding and
 * removing copy the array, while sending walks a snapshot of it.
 */
package common;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Listeners that are told about an event one after another. The list may be changed while an
 * event is being sent; the event then goes to the listeners present when sending began.
 */
public final class ListenerList<T> {
    /** Something to tell a single listener. */
    public interface Event<T> {
        void invoke(T listener);
    }

    private final CopyOnWriteArrayList<T> listeners = new CopyOnWriteArrayList<>();

    public void add(T listener) {
        // Adding the same listener twice keeps one entry, so it is told once per event.
        listeners.addIfAbsent(listener);
    }

    public void remove(T listener) {
        listeners.remove(listener);
    }

    public void send(Event<T> event) {
        // If a listener throws, the listeners after it are not told about this event.
        for (T listener : listeners) {
            event.invoke(listener);
        }
    }
}
