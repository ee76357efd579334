// Stands in for CameraX's CameraCharacteristicsCompat as R8 renamed it in the app (x.r_2).
package x;

import android.hardware.camera2.CameraCharacteristics;

/** Reads a camera's characteristics. */
public final class r_2 {
    /**
     * Set once by the constructor; every lookup reads from this same platform object.
     */
    private final CameraCharacteristics characteristics;

    public r_2(CameraCharacteristics characteristics) {
        this.characteristics = characteristics;
    }

    /** The value of key, or null when the camera does not report it. */
    public <T> T a(CameraCharacteristics.Key<T> key) {
        // There is no caching: each call asks the platform object again, and the key's type
        // parameter fixes the returned type.
        return characteristics.get(key);
    }
}
