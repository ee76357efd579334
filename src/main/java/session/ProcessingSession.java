/*
 * Holds a processor, a surface source and a session handle together with a numeric state.
 * applySetup and issueRequests act at once only in state 3; in any other state they park their
 * input in the public pending fields. Nothing in this class changes state, so callers set it as
 * the session advances.
 */
package session;

import java.util.ArrayList;
import java.util.List;

import cameracore.DeferrableSurface;
import core.CaptureRequestConfig;
import core.SessionSetup;

/**
 * A capture session whose frames go through a {@link SurfaceProcessor}. Setups and requests that
 * come before the session is ready (state 3) are kept and replayed once it is.
 */
public final class ProcessingSession {
    /** 0 new, 1 initialised, 2 surfaces configured, 3 capture session started, 4 closed. */
    public int state;
    public final SurfaceProcessor sessionProcessor;
    public final SurfaceSource surfaceSource;
    public final CaptureSessionHandle captureSession;
    /** The setup to apply once the session is ready; null when there is none. */
    public SessionSetup pendingSetup;
    /** The request to issue once the session is ready; null when there is none. */
    public CaptureRequestConfig pendingRequest;
    private SessionSetup currentSetup;
    /**
     * Every request issued while the session was ready, in call order; this class only ever
     * appends to it.
     */
    private final List<CaptureRequestConfig> issued = new ArrayList<>();

    public ProcessingSession(SurfaceProcessor sessionProcessor, SurfaceSource surfaceSource,
            CaptureSessionHandle captureSession) {
        this.sessionProcessor = sessionProcessor;
        this.surfaceSource = surfaceSource;
        this.captureSession = captureSession;
    }

    /** Applies the setup now when the session is ready, otherwise keeps it for later. */
    public void applySetup(SessionSetup setup) {
        if (state == 3) {
            // A setup applied while ready also clears pendingSetup, so the parked field never
            // holds one older than currentSetup.
            currentSetup = setup;
            pendingSetup = null;
        } else {
            // A later call before the session is ready replaces the parked setup, so only the
            // newest one is kept.
            pendingSetup = setup;
        }
    }

    /** Issues the requests now when the session is ready, otherwise keeps the first for later. */
    public void issueRequests(List<CaptureRequestConfig> requests) {
        if (state == 3) {
            issued.addAll(requests);
        } else if (!requests.isEmpty()) {
            // Only the first request of the list is parked, and it replaces any earlier one; an
            // empty list leaves pendingRequest as it was.
            pendingRequest = requests.get(0);
        }
    }

    /** The setup in effect, or null before one was applied. */
    public SessionSetup getCurrentSetup() {
        return currentSetup;
    }

    /** Where the session's surfaces come from. */
    public interface SurfaceSource {
        List<DeferrableSurface> getSurfaces();
    }
}
