// Stands in for androidx.media3.common.Tracks as R8 renamed it in the app (d3.o0_2); the app uses it only as a type.
package d3;

/** The tracks of the current media item and which are selected. */
public final class o0_2 {

    /** One group of the tracks (Tracks.Group): the media track group it shows (b). */
    public static final class a_2 {
        public final m0_2 b;

        public a_2(m0_2 mediaTrackGroup) {
            this.b = mediaTrackGroup;
        }
    }
}
