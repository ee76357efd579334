// Stands in for androidx.media3.exoplayer.source.MediaSource as R8 renamed it in the app (u3.u_2); only its period id type is used.
package u3;

/** A source of media. */
public interface u_2 {
    /** Identifies a media period: the period's uid and, for ads, the ad group and index (else -1). */
    final class b_2 {
        public final Object a;
        public final int b;
        public final int c;

        /**
         * Lacks Media3's window sequence number and next ad group index.
         */
        public b_2(Object periodUid, int adGroupIndex, int adIndexInAdGroup) {
            this.a = periodUid;
            this.b = adGroupIndex;
            this.c = adIndexInAdGroup;
        }
    }
}
