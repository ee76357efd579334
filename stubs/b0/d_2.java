// Stands in for androidx.camera.camera2.interop.Camera2CameraControl as R8 renamed it in the app (b0.d_2).
package b0;

import java.util.concurrent.Executor;

/** Applies capture request options on its executor; with no camera session, an update is applied at once. */
public final class d_2 {
    /** The executor the option updates run on. */
    public final Executor d;
    /** Completer of the update in progress, or null. */
    public futures.CallbackHub.Callback g;

    public d_2(Executor executor) {
        this.d = executor;
    }

    /** Starts an update completed through completer; any earlier one is failed as superseded. */
    public void a(futures.CallbackHub.Callback completer) {
        if (g != null) {
            g.fail(new IllegalStateException("Camera2CameraControl was updated with new options."));
        }
        g = completer;
        // No capture session backs this build, so the options are in effect right away.
        g.complete(null);
        g = null;
    }
}
