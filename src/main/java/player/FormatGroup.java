/*
 * Saves a group by nesting each format's own bundle in a list under KEY_FORMATS and its id under
 * KEY_ID; rebuilding is left to CREATOR. The group cannot change once built, apart from its
 * formats array, which is kept by reference.
 */
package player;

import android.os.Bundle;

import java.util.ArrayList;

import app.dispatch.TaskDispatcher;

/** A group of tracks that carry the same content in different formats. */
public final class FormatGroup implements Bundleable {
    public static final String KEY_FORMATS = "0";
    public static final String KEY_ID = "1";
    /** Rebuilds a group from its bundle; a bundle without formats gives an empty group. */
    public static final Bundleable.Creator CREATOR = new TaskDispatcher(5);

    public final String id;
    /** The number of formats. */
    public final int length;
    public final TrackFormat[] formats;

    public FormatGroup(String id, TrackFormat... formats) {
        this.id = id;
        // The array is stored as given, not copied, so a caller that passes an array and later
        // changes its elements changes the group.
        this.formats = formats;
        // FormatGroupSelection checks track indices against this value.
        this.length = formats.length;
    }

    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        // Sized to the number of formats, since exactly one bundle is added per format.
        ArrayList<Bundle> formatBundles = new ArrayList<>(formats.length);
        for (TrackFormat format : formats) {
            formatBundles.add(format.toBundle());
        }
        // Bundle is Parcelable, so the list of format bundles can be stored as a parcelable list.
        bundle.putParcelableArrayList(KEY_FORMATS, formatBundles);
        bundle.putString(KEY_ID, id);
        return bundle;
    }
}
