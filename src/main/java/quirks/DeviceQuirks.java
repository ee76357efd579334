/*
 * Keeps a process-wide list of registered quirks and a QuirkSet built from it. register appends
 * under the class lock and swaps in a new QuirkSet. get reads the volatile field without locking,
 * so a lookup sees the set built after the latest finished registration.
 */
package quirks;

import java.util.ArrayList;
import java.util.List;

import cameracore.QuirkSet;

/**
 * The device-wide quirks of the device the app runs on, looked up by class. A quirk is reported
 * only once it has been registered for this device; none are registered by default.
 */
public final class DeviceQuirks {
    private static final List<Quirk> registered = new ArrayList<>();
    private static volatile QuirkSet quirks = new QuirkSet(registered);

    private DeviceQuirks() {
    }

    /** The device's quirk of the given class, or null when the device does not have it. */
    public static <T extends Quirk> T get(Class<T> quirkClass) {
        return quirks.get(quirkClass);
    }

    /** Records a quirk that applies to this device. */
    public static synchronized void register(Quirk quirk) {
        registered.add(quirk);
        quirks = new QuirkSet(registered);
    }
}
