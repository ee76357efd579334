// Stands in for androidx.media3.exoplayer.ExoPlayer.Builder as R8 renamed it in the app (k3.u_2).
package k3;

import android.content.Context;

/** Builds a player; a builder may build only once. */
public final class u_2 {
    public final Context a;
    /** Whether build was already called. */
    public boolean t;

    public u_2(Context context) {
        this.a = context;
    }
}
