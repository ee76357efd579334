/*
 * Holds a session's logger and its close callbacks, and runs those callbacks once when the static
 * onClosed is called. The closeListeners list is also the lock for both the list and the closed
 * flag. That way isClosed, addCloseListener and onClosed all see one consistent state.
 * SessionCloseTask only carries a holder to whatever performs the close.
 */
package app.lifecycle2;

import java.util.ArrayList;
import java.util.List;

import app.log.TaggedLogger;

/** A session that logs through its own logger and tells its listeners once it has closed. */
public final class SessionHolder {

    public final TaggedLogger logger;
    private final List<Runnable> closeListeners = new ArrayList<>();
    /**
     * Read and written only while holding the closeListeners lock.
     */
    private boolean closed = false;

    public SessionHolder(TaggedLogger logger) {
        this.logger = logger;
    }

    public void addCloseListener(Runnable listener) {
        synchronized (closeListeners) {
            closeListeners.add(listener);
        }
    }

    public boolean isClosed() {
        synchronized (closeListeners) {
            return closed;
        }
    }

    /** Marks the holder closed and runs its close listeners; a second call does nothing. */
    public static void onClosed(SessionHolder holder) {
        List<Runnable> listeners;
        synchronized (holder.closeListeners) {
            if (holder.closed) {
                return;
            }
            holder.closed = true;
            // The listeners are copied and cleared under the lock but run after it is released, so
            // listener code never runs while the lock is held and each registered listener runs at
            // most once.
            listeners = new ArrayList<>(holder.closeListeners);
            holder.closeListeners.clear();
        }
        for (Runnable listener : listeners) {
            listener.run();
        }
    }

    /** The request to close one session holder. */
    public static final class SessionCloseTask {
        public final SessionHolder sessionHolder;

        public SessionCloseTask(SessionHolder sessionHolder) {
            this.sessionHolder = sessionHolder;
        }
    }
}
