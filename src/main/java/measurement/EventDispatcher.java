/*
 * Stores each logged event in memory as an immutable LoggedEvent that holds its own params bundle,
 * in a list several threads may add to at once. getEvents hands out a snapshot, so callers can
 * iterate it while logging goes on. The clock is only held and exposed; timestamps come from the
 * caller.
 */
package measurement;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import clock.WallClock;

/** Logs measurement events with their origin and time, keeping them until they are sent. */
public class EventDispatcher {
    public final ClientContext host;
    private final WallClock clock;
    private final List<LoggedEvent> events = Collections.synchronizedList(new ArrayList<>());

    public EventDispatcher(ClientContext host, WallClock clock) {
        this.host = host;
        this.clock = clock;
    }

    public WallClock getClock() {
        return clock;
    }

    /**
     * Records an event. The params are copied, so later changes to the bundle do not change the
     * logged event.
     */
    public void logEvent(String origin, String name, Bundle params, boolean fromApp,
            boolean checkParams, long timestampMillis) {
        // A null params is stored as an empty bundle, so LoggedEvent.params is never null. new
        // Bundle copies the key mappings, so keys later added to or removed from the caller's
        // bundle do not show up in the stored event.
        events.add(new LoggedEvent(origin, name, params == null ? new Bundle() : new Bundle(params),
                fromApp, timestampMillis));
    }

    /** The events logged so far, oldest first. */
    public List<LoggedEvent> getEvents() {
        // Copying under the list's own lock stops an add from another thread from interleaving
        // with the copy.
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    /** One logged event. */
    public static final class LoggedEvent {
        public final String origin;
        public final String name;
        public final Bundle params;
        public final boolean fromApp;
        public final long timestampMillis;

        LoggedEvent(String origin, String name, Bundle params, boolean fromApp, long timestampMillis) {
            this.origin = origin;
            this.name = name;
            this.params = params;
            this.fromApp = fromApp;
            this.timestampMillis = timestampMillis;
        }
    }
}
