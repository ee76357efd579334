/*
 * Video recording use case whose refresh rebuilds its session from the camera it is bound to and
 * its attached resolution, then announces the reset. DEFAULTS is one shared Defaults instance that
 * gives recording a surface occupancy priority of 5.
 */
package app.camera;

import android.util.Size;

/** The video recording use case. */
public class RecordingUseCase extends CameraUseCase {

    public static final Defaults DEFAULTS = new Defaults(5);

    /** Rebuilds the session with the current camera and resolution, when bound to one. */
    public void refresh() {
        String cameraId = getBoundCameraId();
        Size size = getAttachedResolution();
        // When either value is null, nothing is rebuilt and no reset is announced.
        if (cameraId == null || size == null) {
            return;
        }
        // The rebuild comes before the announcement, so anything reacting to notifyReset runs only
        // after resetSession has returned.
        resetSession(size, cameraId);
        notifyReset();
    }

    /** Default configuration of the recording use case. */
    public static final class Defaults {
        /** Priority of the recording surface when surfaces compete (higher wins). */
        public final int surfaceOccupancyPriority;

        public Defaults(int surfaceOccupancyPriority) {
            this.surfaceOccupancyPriority = surfaceOccupancyPriority;
        }
    }
}
