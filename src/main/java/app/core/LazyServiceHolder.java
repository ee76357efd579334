/*
 * Looks up the lazy service quirk from the global QuirkLookup once, at construction, and keeps the
 * result.
 */
package app.core;

import quirks.LazyServiceQuirk;
import quirks.QuirkLookup;

public final class LazyServiceHolder {
    public final LazyServiceQuirk serviceHandle;

    public LazyServiceHolder() {
        LazyServiceQuirk handle = QuirkLookup.get(LazyServiceQuirk.class);
        this.serviceHandle = handle;
    }
}
