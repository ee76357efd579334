/*
 * A deferrable surface that carries its platform surface and the output config id the session
 * processor knows it by.
 */
package core;

import android.view.Surface;

import cameracore.DeferrableSurface;

/** A surface registered with the session processor under an output config id. */
public class SessionProcessorSurface extends DeferrableSurface {
    public final Surface surface;
    public final int outputConfigId;

    public SessionProcessorSurface(Surface surface, int outputConfigId) {
        this.surface = surface;
        this.outputConfigId = outputConfigId;
    }
}
