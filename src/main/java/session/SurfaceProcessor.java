/*
 * The callback that SurfaceRegistration's constructor calls once the registration for a started
 * session exists.
 */
package session;

/**
 * Processes the frames of a capture session through its own surfaces; it is told when the session
 * has started with those surfaces registered.
 */
public interface SurfaceProcessor {
    void onCaptureSessionStart(SurfaceRegistration registration);
}
