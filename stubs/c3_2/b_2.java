// Stands in for CameraX's ZoomControl.ZoomImpl as R8 renamed it in the app (c3_2.b_2).
package c3_2;

import android.graphics.Rect;
import android.hardware.camera2.TotalCaptureResult;

/** One way of zooming a camera. */
public interface b_2 {
    /** Told about each capture result. */
    void a(TotalCaptureResult result);

    /** The largest zoom ratio. */
    float b();

    /** Sets the zoom ratio; the callback is completed once a result shows it. */
    void c(float ratio, futures.CallbackHub.Callback<Void> callback);

    /** The smallest zoom ratio. */
    float d();

    /** Adds the zoom's capture request options. */
    void e(v.a_2.a_3 builder);

    /** The sensor region the zoom crops to. */
    android.graphics.Rect f();

    /** Removes the zoom and fails a pending callback. */
    void g();
}
