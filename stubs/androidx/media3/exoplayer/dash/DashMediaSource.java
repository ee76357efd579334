// Stand-in for media3's androidx.media3.exoplayer.dash.DashMediaSource (media3 is not on Maven Central).
package androidx.media3.exoplayer.dash;

/** A DASH media source; only its manifest-refresh step is reached by the app's files. */
public class DashMediaSource {
    /** Default manifest refresh delay, in ms. */
    public static final int Q = 5000;

    private boolean manifestLoadPending;
    private int refreshes;

    /** Starts a manifest load (startLoadingManifest); the flag says whether one is already pending. */
    public void w(boolean pending) {
        if (!manifestLoadPending || pending) {
            manifestLoadPending = true;
            refreshes++;
        }
    }

    public int getManifestRefreshes() {
        return refreshes;
    }
}
