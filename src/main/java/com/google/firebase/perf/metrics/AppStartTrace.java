// Stand-in for com.google.firebase.perf.metrics.AppStartTrace (Firebase is not on Maven Central; traces are not sent).
package com.google.firebase.perf.metrics;

import timing.Timestamp;
import traces.TraceRecord;

/** The app-start trace: its start time, the pre-draw time, and the record it builds (kept, never sent). */
public class AppStartTrace {
    /** The clock the trace reads. */
    public final Object c = new Object();
    /** The record of the whole start. */
    public final TraceRecord.Builder e = TraceRecord.newBuilder();
    /** When the first frame was about to be drawn; null until then. */
    public Timestamp I;

    /**
     * Created once with the trace and never replaced, so every call to d() returns the same
     * instance.
     */
    private final Timestamp start = new Timestamp();
    /**
     * Null until f runs; each later call to f overwrites it with the newest record.
     */
    private TraceRecord logged;

    /** When the app started. */
    public Timestamp d() {
        return start;
    }

    /** Finishes the trace; the record is kept here instead of being uploaded. */
    public void f(TraceRecord.Builder builder) {
        // Whichever builder is passed is the one recorded; it does not have to be the field e.
        logged = builder.build();
    }

    public TraceRecord getLoggedRecord() {
        // Returns null until f has run.
        return logged;
    }
}
