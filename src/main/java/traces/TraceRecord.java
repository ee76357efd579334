/*
 * An immutable tree of traces, made with Builder. Builder collects the name, start, duration and
 * children. build copies the child list into an unmodifiable list, so later addChild calls do not
 * change records already built.
 */
package traces;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A finished trace: a name, a start (wall microseconds), a duration and child traces. */
public final class TraceRecord {
    public final String name;
    public final long startTimeMicros;
    public final long durationMicros;
    public final List<TraceRecord> children;

    private TraceRecord(Builder builder) {
        name = builder.name;
        startTimeMicros = builder.startTimeMicros;
        durationMicros = builder.durationMicros;
        // Copying first makes each record independent of its builder, and wrapping it stops
        // callers from adding children.
        children = Collections.unmodifiableList(new ArrayList<>(builder.children));
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /** Collects a trace's parts; build may be called more than once. */
    public static final class Builder {
        /**
         * Fields that are never set stay null or 0 in the built record.
         */
        private String name;
        private long startTimeMicros;
        private long durationMicros;
        private final List<TraceRecord> children = new ArrayList<>();

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setStartTime(long startTimeMicros) {
            this.startTimeMicros = startTimeMicros;
            return this;
        }

        public Builder setDuration(long durationMicros) {
            this.durationMicros = durationMicros;
            return this;
        }

        public Builder addChild(TraceRecord child) {
            children.add(child);
            return this;
        }

        /**
         * Each call makes a new record from the current fields. A second build after more addChild
         * calls includes the extra children, while the first record keeps its own.
         */
        public TraceRecord build() {
            return new TraceRecord(this);
        }
    }
}
