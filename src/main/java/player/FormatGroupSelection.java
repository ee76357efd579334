/*
 * Links a format group to the indices of its chosen tracks, checks every index when the selection
 * is built, and saves both into a Bundle, the group nested whole under KEY_GROUP.
 */
package player;

import android.os.Bundle;

import java.util.List;

import app.dispatch.ExtractorFactory;

/** Which tracks of a format group are chosen, by their index in the group. */
public final class FormatGroupSelection implements Bundleable {
    public static final String KEY_GROUP = "0";
    public static final String KEY_INDICES = "1";
    public static final Bundleable.Creator CREATOR = new ExtractorFactory(3);

    public final FormatGroup group;
    public final List<Integer> trackIndices;

    public FormatGroupSelection(FormatGroup group, List<Integer> trackIndices) {
        // Every index is checked before any field is set, so one bad index throws and no selection
        // is built; for a group of length 3, indices 0 to 2 pass and 3 or -1 throw. An empty list
        // passes.
        for (int index : trackIndices) {
            if (index < 0 || index >= group.length) {
                throw new IndexOutOfBoundsException("Track index " + index + " not in group");
            }
        }
        this.group = group;
        // The list is kept by reference, not copied.
        this.trackIndices = trackIndices;
    }

    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putBundle(KEY_GROUP, group.toBundle());
        // Copied into an int array because Bundle stores int arrays, not lists of Integer; order
        // is kept.
        int[] indices = new int[trackIndices.size()];
        for (int i = 0; i < indices.length; i++) {
            indices[i] = trackIndices.get(i);
        }
        bundle.putIntArray(KEY_INDICES, indices);
        return bundle;
    }
}
