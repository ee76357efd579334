/*
 * A holder class that is never instantiated (private constructor) for a nested wrapper, which
 * keeps one platform availability callback in a final field set when the wrapper is built.
 */
package x;

import android.hardware.camera2.CameraManager;

/** Camera manager compatibility helpers. */
public final class z_2 {
    private z_2() {
    }

    /**
     * Wraps a camera availability callback so its calls can be posted to an executor; b is the
     * callback the calls are forwarded to.
     */
    public static final class a_2 {
        public final CameraManager.AvailabilityCallback b;

        public a_2(CameraManager.AvailabilityCallback b) {
            this.b = b;
        }
    }
}
