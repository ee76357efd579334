// Stands in for androidx.media3.exoplayer.video.VideoRendererEventListener as R8 renamed it in the app (b4.p_2).
package b4;

import android.os.Handler;

/** Told about video renderer events; every callback does nothing unless overridden. */
public interface p_2 {
    /** The video size changed. */
    default void b(d3.r0_2 videoSize) {
    }

    /** A listener and the handler it is called on. */
    final class a_2 {
        public final Handler a;
        public final p_2 b;

        public a_2(Handler handler, p_2 listener) {
            this.a = handler;
            this.b = listener;
        }
    }
}
