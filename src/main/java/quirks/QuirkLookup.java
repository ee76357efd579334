/*
 * Delegates every lookup to DeviceQuirks.get, so a quirk registered there is found here too; there
 * is no separate store.
 */
package quirks;

/**
 * Global lookup of the quirks that concern the camera library as a whole (not one camera); it
 * answers from the same device registry as {@link DeviceQuirks}.
 */
public final class QuirkLookup {
    private QuirkLookup() {
    }

    /** The quirk of the given class, or null when it does not apply. */
    public static <T extends Quirk> T get(Class<T> quirkClass) {
        return DeviceQuirks.get(quirkClass);
    }
}
