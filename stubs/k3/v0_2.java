// Stands in for androidx.media3.exoplayer.MediaSourceList as R8 renamed it in the app (k3.v0_2).
package k3;

/** The playlist's media sources; their events go to h. */
public final class v0_2 {
    /** Told about media source events. */
    public final l3.a_2 h;

    public v0_2(l3.a_2 eventListener) {
        this.h = eventListener;
    }

    /** Forwards the events of one source to its list; this$0 is that list. */
    public static final class a_2 {
        public final v0_2 this$0;

        public a_2(v0_2 list) {
            this.this$0 = list;
        }
    }
}
