/*
 * A static volatile field holds the count; the class has no instances.
 */
package app.surface;

/**
 * Counts the camera surfaces that are open (created and not yet disposed).
 */
public final class SurfaceSession {

    private SurfaceSession() {
    }

    public static volatile int sessionCount;
}
