/*
 * Every new session raises a shared counter under the class lock.
 */
package app.timeline;

/**
 * A recording or playback session with its metadata; the static counters track how many sessions
 * were opened and the last state flag reported.
 */
public final class VideoCaptureSession {
    public static volatile int sessionCount;
    public static volatile int stateFlag;

    public Object metadata;

    public VideoCaptureSession() {
        // volatile alone does not make ++ atomic; the class lock keeps concurrent constructions
        // from losing counts.
        synchronized (VideoCaptureSession.class) {
            sessionCount++;
        }
    }
}
