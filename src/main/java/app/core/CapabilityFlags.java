/*
 * Records at construction whether the given quirk set holds the primary quirk and whether the
 * global QuirkLookup yields a secondary quirk.
 */
package app.core;

import cameracore.QuirkSet;

import quirks.PrimaryQuirk;
import quirks.QuirkLookup;
import quirks.SecondaryQuirk;

public final class CapabilityFlags {
    public final boolean hasPrimaryProvider;
    public final boolean hasSecondaryProvider;

    public CapabilityFlags(QuirkSet source) {
        this.hasPrimaryProvider = source.contains(PrimaryQuirk.class);
        this.hasSecondaryProvider = QuirkLookup.get(SecondaryQuirk.class) != null;
    }
}
