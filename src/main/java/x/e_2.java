/*
 * Exposes one static method that calls the API 29 priorities-changed notification directly on a
 * given callback; the private constructor keeps the class from being instantiated.
 */
package x;

import android.hardware.camera2.CameraManager;

/** Calls of newer camera APIs, kept apart so older devices never load them. */
public final class e_2 {
    private e_2() {
    }

    /** Tells the callback that camera access priorities changed (API 29). */
    public static void a(CameraManager.AvailabilityCallback callback) {
        callback.onCameraAccessPrioritiesChanged();
    }
}
