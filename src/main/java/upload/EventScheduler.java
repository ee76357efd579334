package upload;

import persistence.EventStore;
import transport.TransportContext;

/** Stores events and schedules the work that uploads them. */
public final class EventScheduler {
    public final EventStore store;
    public final WorkScheduler workScheduler;

    public EventScheduler(EventStore store, WorkScheduler workScheduler) {
        this.store = store;
        this.workScheduler = workScheduler;
    }

    /** Schedules an upload for a context; attemptNumber counts from 1. */
    public interface WorkScheduler {
        void schedule(TransportContext context, int attemptNumber);
    }
}
