/*
 * Keeps listeners in a copy-on-write list, so notifyChanged iterates a snapshot and a listener may
 * add or remove listeners while it runs.
 */
package refresh;

import java.util.concurrent.CopyOnWriteArrayList;

/** Tells the registered listeners that the diary background has changed. */
public final class BackgroundNotifier {
    private static final CopyOnWriteArrayList<Runnable> listeners = new CopyOnWriteArrayList<>();

    private BackgroundNotifier() {
    }

    public static void addListener(Runnable listener) {
        // Adding an equal listener twice keeps a single entry, so it runs once per change.
        listeners.addIfAbsent(listener);
    }

    public static void removeListener(Runnable listener) {
        listeners.remove(listener);
    }

    /** Runs every registered listener, in registration order, on the calling thread. */
    public static void notifyChanged() {
        for (Runnable listener : listeners) {
            listener.run();
        }
    }
}
