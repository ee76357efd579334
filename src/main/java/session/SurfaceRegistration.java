/*
 * Wraps the surfaces offered to a processor and looks them up by output config id.
 */
package session;

import java.util.ArrayList;
import java.util.List;

import core.SessionProcessorSurface;

/**
 * The surfaces a started capture session offers a processor, found by their output config id.
 * Creating it hands it to the processor.
 */
public final class SurfaceRegistration {
    private final List<SessionProcessorSurface> surfaces;

    public SurfaceRegistration(SurfaceProcessor processor, ArrayList<SessionProcessorSurface> surfaces) {
        // The list is copied before the processor is called, so the callback can already use
        // findSurface, and later changes to the caller's list do not show here.
        this.surfaces = new ArrayList<>(surfaces);
        processor.onCaptureSessionStart(this);
    }

    /** The surface registered under the output config id, or null. */
    public SessionProcessorSurface findSurface(int outputConfigId) {
        // A linear scan; when two surfaces share an id, the first in list order wins.
        for (SessionProcessorSurface surface : surfaces) {
            if (surface.outputConfigId == outputConfigId) {
                return surface;
            }
        }
        return null;
    }
}
