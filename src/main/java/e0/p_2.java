// Stands in for CameraX's CameraCaptureResult as R8 renamed it in the app (e0.p_2).
package e0;

/** The result of one capture request; the app only passes it on. */
public interface p_2 {
}
