/*
 * Turns a list of saved Bundles back into objects with a Bundleable creator, and collects them
 * into a fixed list in the same order.
 */
package common;

import android.os.Bundle;

import java.util.List;

import collect.FixedList;
import collect.RegularFixedList;
import player.Bundleable;

/** Converts lists of bundles back into objects. */
public final class BundleLists {
    private BundleLists() {
    }

    /** Rebuilds each bundle with the creator, keeping the order. */
    public static RegularFixedList fromBundleList(Bundleable.Creator creator, List bundles) {
        FixedList.Builder<Object> builder = new FixedList.Builder<>();
        for (Object bundle : bundles) {
            // Each element must be a Bundle; anything else makes the cast throw
            // ClassCastException.
            builder.add(creator.fromBundle((Bundle) bundle));
        }
        return builder.build();
    }
}
