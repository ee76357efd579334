package app.dispatch2;

/**
 * A capture session a CameraSessionTracker keeps. When the camera device goes away each session
 * is handed back to its host (n2_2.b().m), then closed.
 */
public interface TrackedSession extends n2_2 {
    /** Closes the session; closing an already closed session does nothing. */
    void close();
}
