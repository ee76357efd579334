/*
 * Captures three quirk flags from two quirk sets and uses them to decide whether a list of
 * deferrable surfaces must be force-closed.
 */
package app.core;

import cameracore.DeferrableSurface;
import cameracore.QuirkSet;

import java.util.Iterator;
import java.util.List;

import app.camera.AppLogger;

import quirks.FirstFeatureQuirk;
import quirks.SecondFeatureQuirk;
import quirks.ThirdFeatureQuirk;

public final class CaptureFlags {
    public final boolean hasFirstFeature;
    public final boolean hasSecondFeature;
    public final boolean hasThirdFeature;

    public CaptureFlags(QuirkSet sourceA, QuirkSet sourceB) {
        // The first flag comes from sourceB while the other two come from sourceA, so the argument
        // order matters.
        this.hasFirstFeature = sourceB.contains(FirstFeatureQuirk.class);
        this.hasSecondFeature = sourceA.contains(SecondFeatureQuirk.class);
        this.hasThirdFeature = sourceA.contains(ThirdFeatureQuirk.class);
    }

    public final void closeSurfaces(List<DeferrableSurface> surfaces) {
        // Any one flag is enough; with all three false, or with a null list, nothing is closed or
        // logged.
        boolean needsClose = hasFirstFeature || hasSecondFeature || hasThirdFeature;
        if (needsClose && surfaces != null) {
            List list = surfaces;
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ((DeferrableSurface) it.next()).close();
            }
            AppLogger.debug("ForceCloseDeferrableSurface", "deferrableSurface closed");
        }
    }
}
