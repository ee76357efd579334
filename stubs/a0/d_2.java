// Stands in for Crashlytics' analytics breadcrumb source as R8 renamed it in the app (a0.d_2).
package a0;

import java.util.ArrayList;
import java.util.List;

/** Hands analytics breadcrumbs to the registered handlers. */
public final class d_2 {
    private final List<me.a_2> handlers = new ArrayList<>();

    /** Registers a handler; it gets every later breadcrumb. */
    public synchronized void i(me.a_2 handler) {
        handlers.add(handler);
    }

    /** Passes the breadcrumb to every registered handler. */
    public synchronized void a(String breadcrumb) {
        for (me.a_2 handler : handlers) {
            handler.a(breadcrumb);
        }
    }
}
