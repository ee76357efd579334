/*
 * Records whether the given camera's quirk set holds a depth quirk, plus a mutable enabled switch
 * that starts false.
 */
package app.core;

import cameracore.QuirkSet;

import quirks.DepthQuirk;

public final class FeatureFlags {

    public final boolean hasDepthFeature;

    public boolean enabled = false;

    public FeatureFlags(QuirkSet cameraInfo) {
        hasDepthFeature = cameraInfo.find(DepthQuirk.class) != null;
    }
}
