// Stands in for androidx.media3.common.FlagSet as R8 renamed it in the app (d3.r_2).
package d3;

import android.util.SparseBooleanArray;

/** A set of int flags, e.g. the player events that happened together. */
public final class r_2 {
    private final SparseBooleanArray flags;

    public r_2(SparseBooleanArray flags) {
        this.flags = flags;
    }

    /** Whether the flag is in the set. */
    public boolean a(int flag) {
        return flags.get(flag);
    }
}
