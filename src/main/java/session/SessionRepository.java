/*
 * Keeps a set of open session handles guarded by a private lock; attaching goes through the static
 * method, which locks the given repository.
 */
package session;

import java.util.LinkedHashSet;
import java.util.Set;

/** Keeps the capture sessions that are open, in the order they were attached. */
public final class SessionRepository {
    private final Object lock = new Object();
    private final Set<CaptureSessionHandle> sessions = new LinkedHashSet<>();

    /** Records the session as open in the repository. */
    public static void attachSession(SessionRepository repository, CaptureSessionHandle handle) {
        synchronized (repository.lock) {
            // Attaching a handle that is already present changes nothing, and the handle keeps its
            // first position.
            repository.sessions.add(handle);
        }
    }
}
