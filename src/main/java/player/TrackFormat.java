/*
 * Saves a track format into a Bundle and reads it back: toBundle writes the id and sample MIME
 * type under "0" and "1", and CREATOR reads the same keys, giving null for any key that is
 * missing.
 */
package player;

import android.os.Bundle;

/** The format of one track of a format group: its id and sample MIME type (either may be null). */
public final class TrackFormat implements Bundleable {
    private static final String KEY_ID = "0";
    private static final String KEY_SAMPLE_MIME_TYPE = "1";

    public static final Bundleable.Creator CREATOR =
            bundle -> new TrackFormat(bundle.getString(KEY_ID), bundle.getString(KEY_SAMPLE_MIME_TYPE));

    public final String id;
    public final String sampleMimeType;

    public TrackFormat(String id, String sampleMimeType) {
        this.id = id;
        this.sampleMimeType = sampleMimeType;
    }

    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ID, id);
        bundle.putString(KEY_SAMPLE_MIME_TYPE, sampleMimeType);
        return bundle;
    }
}
