/*
 * Wraps a camera availability callback so that its calls run on a chosen executor instead of the
 * thread that reported the change.
 */
package device;

import android.hardware.camera2.CameraManager;

import java.util.concurrent.Executor;

/** Camera availability callbacks passed on to another callback on a chosen executor. */
public final class CameraAvailability {
    private CameraAvailability() {
    }

    /** Forwards availability changes to callback, running it on executor. */
    public static final class AvailabilityListener extends CameraManager.AvailabilityCallback {
        public final CameraManager.AvailabilityCallback callback;
        public final Executor executor;

        public AvailabilityListener(Executor executor, CameraManager.AvailabilityCallback callback) {
            this.executor = executor;
            this.callback = callback;
        }

        @Override
        public void onCameraAvailable(String cameraId) {
            // Returns as soon as the task is queued; the wrapped callback runs whenever the
            // executor gets to it. Only the available and unavailable events are forwarded.
            executor.execute(() -> callback.onCameraAvailable(cameraId));
        }

        @Override
        public void onCameraUnavailable(String cameraId) {
            executor.execute(() -> callback.onCameraUnavailable(cameraId));
        }
    }
}
