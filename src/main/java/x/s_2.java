// Stands in for CameraX's CameraDeviceCompat as R8 renamed it in the app (x.s_2).
package x;

import android.hardware.camera2.CameraDevice;

/** A camera device with the calls CameraX makes on it. */
public final class s_2 {
    /** The device implementation. */
    public final a_2 a;

    /**
     * The final field binds the wrapper to one implementation for its lifetime; session requests
     * on it can fail with f_2 and its reason code.
     */
    public s_2(a_2 impl) {
        this.a = impl;
    }

    /** Opens capture sessions on the device. */
    public interface a_2 {
        /** Asks the device for a capture session with the configuration. */
        void a(y.h_2 configuration) throws f_2;
    }

    /** A device state callback whose calls are posted to an executor. */
    public static final class b_2 {
        /** The callback told about the device. */
        public final CameraDevice.StateCallback a;

        /**
         * Stores the callback by reference in a final field, so another callback needs a new
         * wrapper.
         */
        public b_2(CameraDevice.StateCallback callback) {
            this.a = callback;
        }
    }
}
