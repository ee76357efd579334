/*
 * Looks up the device's service quirk once when constructed and exposes it, possibly null.
 */
package app.core;

import quirks.DeviceQuirks;
import quirks.ServiceQuirk;

public final class ServiceHolder {
    public final ServiceQuirk service;

    public ServiceHolder() {
        service = DeviceQuirks.get(ServiceQuirk.class);
    }
}
