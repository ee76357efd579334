/*
 * Keeps recorded events in memory as bundles, in a synchronized list so recordEvent can be called
 * from several threads; getEvents returns a copy. The service and scheduler are only held for
 * callers; recordEvent uses neither.
 */
package measurement;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A measurement component: logs events for apps on the service's worker thread. */
public class MeasurementComponent {
    /** May be null before the service is attached. */
    public MeasurementService service;
    private final WorkerScheduler scheduler;
    private final List<Bundle> events = Collections.synchronizedList(new ArrayList<>());

    public MeasurementComponent(MeasurementService service, WorkerScheduler scheduler) {
        this.service = service;
        this.scheduler = scheduler;
    }

    public WorkerScheduler getScheduler() {
        return scheduler;
    }

    /** Stores an event; the bundle keeps the params plus "app_id" and "event_name". */
    public void recordEvent(String appId, String eventName, Bundle params) {
        // Copying first leaves the caller's bundle unchanged. The two keys are written after the
        // copy, so they win over the same keys in params: params holding app_id x, recorded with
        // appId y, stores app_id y.
        Bundle event = params == null ? new Bundle() : new Bundle(params);
        event.putString("app_id", appId);
        event.putString("event_name", eventName);
        events.add(event);
    }

    /** The events recorded so far, oldest first. */
    public List<Bundle> getEvents() {
        // Snapshot taken under the list's lock, so an add on another thread cannot interleave with
        // the copy.
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }
}
