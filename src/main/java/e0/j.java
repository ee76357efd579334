// Stands in for CameraX's CameraCaptureCallback as R8 renamed it in the app (e0.j).
package e0;

/** Told about capture results; every callback does nothing unless overridden. */
public abstract class j {
    /** The capture was cancelled. */
    public void a() {
    }

    /** A capture completed with the result. */
    public void b(p_2 result) {
    }
}
