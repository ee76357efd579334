/*
 * Looks quirks up by type. It scans its own copy of the list in order, so later changes to the
 * caller's list do not affect it.
 */
package cameracore;

import java.util.ArrayList;
import java.util.List;

/** The device or camera quirks that apply, looked up by their class. */
public class QuirkSet {
    private final List<Object> quirks;

    public QuirkSet(List<?> quirks) {
        this.quirks = new ArrayList<>(quirks);
    }

    /** Whether a quirk of the given class (or a subclass) is present. */
    public boolean contains(Class<?> quirkClass) {
        return get(quirkClass) != null;
    }

    /** The first quirk of the given class, or null. */
    public <T> T get(Class<T> quirkClass) {
        for (Object quirk : quirks) {
            // isInstance also matches subclasses and never matches null entries, so the first
            // assignable quirk in list order wins.
            if (quirkClass.isInstance(quirk)) {
                return quirkClass.cast(quirk);
            }
        }
        return null;
    }

    /** Same as get. */
    public <T> T find(Class<T> quirkClass) {
        return get(quirkClass);
    }
}
