// Stands in for androidx.media3.common.TrackGroup as R8 renamed it in the app (d3.m0_2).
package d3;

/** A group of tracks of one type that carry the same content. */
public final class m0_2 {
    /** The group id. */
    public final String b;
    /** The track type (audio, video, text ...). */
    public final int c;

    public m0_2(String id, int type) {
        this.b = id;
        this.c = type;
    }
}
