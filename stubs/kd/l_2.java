// Stands in for Play Core's task listener queue as R8 renamed it in the app (kd.l_2); Play Core is not on Maven Central.
package kd;

import java.util.ArrayDeque;

/** Listeners waiting for a task; each is told once and then dropped. */
public final class l_2 {
    /** Told when the task completes. */
    public interface Listener {
        void onComplete(n_2 task);
    }

    private final ArrayDeque<Listener> listeners = new ArrayDeque<>();

    public void add(Listener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    /** Tells every waiting listener that task has completed. */
    public void b(n_2 task) {
        while (true) {
            Listener next;
            synchronized (listeners) {
                next = listeners.poll();
            }
            if (next == null) {
                return;
            }
            next.onComplete(task);
        }
    }
}
