/*
 * Owns one Surface and releases it at most once; because release is synchronized, several threads
 * can call it without a double release.
 */
package camera;

import android.view.Surface;

/** Owns the surface a preview is drawn into until it is released. */
public class PreviewController {
    private Surface surface;

    public PreviewController(Surface surface) {
        this.surface = surface;
    }

    /** Releases the preview surface; later calls do nothing. */
    public synchronized void release() {
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }
}
