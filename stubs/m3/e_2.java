// Stands in for androidx.media3.exoplayer.drm.DrmSessionEventListener as R8 renamed it in the app (m3.e_2).
package m3;

import android.os.Handler;

/** Told about DRM session events; every callback does nothing unless overridden. */
public interface e_2 {
    /** The DRM session manager failed. */
    default void q(Exception error) {
    }

    /** A listener and the handler it is called on. */
    final class a_2 {
        public final Handler a;
        public final e_2 b;

        public a_2(Handler handler, e_2 listener) {
            this.a = handler;
            this.b = listener;
        }
    }
}
