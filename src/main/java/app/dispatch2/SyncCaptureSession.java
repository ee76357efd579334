/*
 * State of one capture session, with a lock that guards both its open completer and the list of
 * surfaces it holds.
 */
package app.dispatch2;

import java.util.ArrayList;
import java.util.List;

import futures.CallbackHub;

/**
 * A capture session being opened: it holds its surfaces while open, and openCompleter is told
 * once the device has opened it. Both are guarded by lock.
 */
public class SyncCaptureSession {
    public final Object lock = new Object();
    /** Completer of the open future; set once, by SessionOpenCallback. */
    public CallbackHub.Callback openCompleter;
    /** The surfaces held while the session is open. */
    public final List<Object> heldSurfaces = new ArrayList<>();

    /** Holds the surfaces for the session, in place of any held before. */
    public void holdSurfaces(List surfaces) throws e0.i0_2.a_2 {
        // Clear and add happen under one lock, so no thread sees a half-replaced list. Passing an
        // empty list leaves no surfaces held.
        synchronized (lock) {
            heldSurfaces.clear();
            heldSurfaces.addAll(surfaces);
        }
    }
}
