/*
 * Holds the Listener interface; the private constructor prevents instances.
 */
package camera;

/** Callbacks that camera features register to hear about unsupported configurations. */
public final class CameraCallbacks {
    private CameraCallbacks() {
    }

    /** Told when the requested feature is not supported by the camera. */
    public interface Listener {
        void onUnsupported();
    }
}
