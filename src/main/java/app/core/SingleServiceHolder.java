/*
 * Fetches the single service quirk from the given camera quirk set once and keeps it as a final
 * field.
 */
package app.core;

import cameracore.QuirkSet;

import quirks.SingleServiceQuirk;

public final class SingleServiceHolder {
    public final SingleServiceQuirk service;

    public SingleServiceHolder(QuirkSet cameraInfo) {
        service = (SingleServiceQuirk) cameraInfo.get(SingleServiceQuirk.class);
    }
}
