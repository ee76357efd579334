/*
 * Keeps a listener set and an append-only list of recorded events. n0 produces a timestamp for
 * now, s0 appends an entry holding a time, an id and a payload, and ListenerSet.d empties the
 * listeners on release.
 */
package app.dispatch;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects player events for analytics listeners: n0() is the event time for the current moment,
 * s0 records an event with its id, and f holds the listeners (d() drops them all when the player
 * is released).
 */
public class y_2 {

    /** The registered listeners. */
    public static final class ListenerSet {
        /**
         * Every ListenerSet method locks on the set itself, so add, size and clear called from
         * different threads see one consistent list.
         */
        private final List<Object> listeners = new ArrayList<>();

        public synchronized void add(Object listener) {
            listeners.add(listener);
        }

        public synchronized int size() {
            return listeners.size();
        }

        /** Releases the set: no listener hears anything afterwards. */
        public synchronized void d() {
            listeners.clear();
        }
    }

    /** One recorded event. */
    public static final class RecordedEvent {
        public final Object eventTime;
        public final int eventId;
        public final Object event;

        RecordedEvent(Object eventTime, int eventId, Object event) {
            this.eventTime = eventTime;
            this.eventId = eventId;
            this.event = event;
        }
    }

    public final ListenerSet f = new ListenerSet();
    public final List<RecordedEvent> events = new ArrayList<>();

    /** The event time for now, in elapsed-realtime milliseconds. */
    public Object n0() {
        // Returns a boxed long from SystemClock.elapsedRealtime, which keeps counting through deep
        // sleep and ignores wall-clock edits. For example, five seconds after boot it gives 5000.
        return android.os.SystemClock.elapsedRealtime();
    }

    /**
     * This locks the y_2 instance, which is a different lock from the listener set's, so recording
     * an event never waits on listener changes.
     */
    public synchronized void s0(Object eventTime, int eventId, Object event) {
        events.add(new RecordedEvent(eventTime, eventId, event));
    }
}
