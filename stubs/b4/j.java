// Stands in for androidx.media3.exoplayer.video.VideoFrameReleaseHelper as R8 renamed it in the app (b4.j).
package b4;

import android.view.Display;

/** Frame timing of the default display. */
public final class j {
    /** Frame duration in ns, or C.TIME_UNSET (-9223372036854775807) when unknown. */
    public long k = -9223372036854775807L;
    /** Offset at which frames are released before vsync, in ns, or C.TIME_UNSET. */
    public long l = -9223372036854775807L;

    /** Display helper. */
    public static final class b_2 {
        private b_2() {
        }

        /** Told when the default display changed (null when it cannot be queried). */
        public interface a_2 {
            void d(Display display);
        }
    }
}
