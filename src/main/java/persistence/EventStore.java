/*
 * Declares the store's one write operation, persist, and two single-method shapes, CursorStep and
 * Transform, that take and return untyped objects.
 */
package persistence;

import transport.TransportContext;
import transport.TransportEvent;

/** Keeps events until they are uploaded. */
public interface EventStore {
    void persist(TransportContext context, TransportEvent event);

    /** One step over a database cursor; returns what the step produced. */
    interface CursorStep {
        Object apply(Object cursor);
    }

    /** Turns one stored value into another. */
    interface Transform {
        Object apply(Object input);
    }
}
