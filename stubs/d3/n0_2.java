// Stands in for androidx.media3.common.TrackSelectionOverride as R8 renamed it in the app (d3.n0_2).
package d3;

import java.util.Collections;
import java.util.List;

/** Forces the selection of the given tracks (by index) of a track group. */
public final class n0_2 {
    public final m0_2 a;
    public final List<Integer> b;

    public n0_2(m0_2 group, List<Integer> trackIndices) {
        this.a = group;
        // Indices go unchecked here; media3 rejects any index outside the group.
        this.b = Collections.unmodifiableList(trackIndices);
    }
}
