/*
 * The interface pairs saving with rebuilding; a type's Creator must read the keys its toBundle
 * writes for a value to come back intact.
 */
package player;

import android.os.Bundle;

/** A value that can be saved into a Bundle and rebuilt from it by its Creator. */
public interface Bundleable {
    Bundle toBundle();

    /** Rebuilds a value from a Bundle written by toBundle. */
    interface Creator {
        Bundleable fromBundle(Bundle bundle);
    }
}
