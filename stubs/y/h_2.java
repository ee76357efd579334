// Stands in for CameraX's SessionConfigurationCompat as R8 renamed it in the app (y.h_2).
package y;

import android.hardware.camera2.CameraCaptureSession;

import java.util.List;
import java.util.concurrent.Executor;

/** What a capture session is opened with: its outputs and the callback told on the executor. */
public final class h_2 {
    public final List<?> a;
    public final Executor b;
    public final CameraCaptureSession.StateCallback c;

    /**
     * No session type here, unlike CameraX's constructor.
     */
    public h_2(List<?> outputs, Executor executor, CameraCaptureSession.StateCallback callback) {
        this.a = outputs;
        this.b = executor;
        this.c = callback;
    }
}
