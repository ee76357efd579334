/*
 * Listener for the camera callbacks' unsupported event, with a single handler method.
 */
package imageprocessing;

import camera.CameraCallbacks;

public final class UnsupportedCallback implements CameraCallbacks.Listener {
    public final void onUnsupported() {
        throw null;
    }
}
