/*
 * Pairs the surfaces a use case needs with the setup its capture session is built from.
 */
package core;

import java.util.List;

/** The configuration a use case asks its capture session for. */
public final class SessionConfig {
    /**
     * The list reference is kept as given, so later changes the caller makes to it show through
     * here.
     */
    public final List<cameracore.DeferrableSurface> surfaces;
    public final SessionSetup setup;

    public SessionConfig(List<cameracore.DeferrableSurface> surfaces, SessionSetup setup) {
        this.surfaces = surfaces;
        this.setup = setup;
    }
}
