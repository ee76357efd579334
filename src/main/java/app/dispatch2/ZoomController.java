/*
 * Applies digital zoom to a camera by cropping a centered region of the sensor's active array and
 * reports when a capture uses that crop. c computes cropRegion, records it as pendingCropRegion
 * and stores the caller's callback; e then copies cropRegion into each request builder. a watches
 * capture results and completes the callback once a request carried the pending region. g clears
 * both regions and fails any waiting callback.
 */
package app.dispatch2;

import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

public final class ZoomController
implements c3_2.b_2 {
    /**
     * Null means no zoom is set: e adds nothing and f reports the full active array.
     */
    public Rect cropRegion = null;
    /**
     * At most one callback waits at a time; a newer c call fails and replaces the older one.
     */
    public futures.CallbackHub.Callback<Void> completer;
    public final x.r_2 mCameraCharacteristics;
    public Rect pendingCropRegion = null;

    public ZoomController(x.r_2 characteristics) {
        this.mCameraCharacteristics = characteristics;
    }

    @Override
    public final void a(TotalCaptureResult result) {
        if (this.completer != null) {
            CaptureRequest request = result.getRequest();
            // The crop is read from the request that produced the result, compared by Rect value
            // equality below.
            Rect rect = request == null ? null : request.get(CaptureRequest.SCALER_CROP_REGION);
            Rect pending = this.pendingCropRegion;
            // The pending zoom completes once a result shows the requested crop region.
            if (pending != null && pending.equals(rect)) {
                this.completer.complete(null);
                this.completer = null;
                this.pendingCropRegion = null;
            }
        }
    }

    @Override
    public final float b() {
        // A missing or below-1 maximum from the characteristics is clamped to 1.0.
        Float f = this.mCameraCharacteristics.a(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        if (f == null) {
            return 1.0f;
        }
        if (f.floatValue() < 1.0f) {
            return 1.0f;
        }
        return f;
    }

    @Override
    public final float d() {
        return 1.0f;
    }

    @Override
    public final void e(v.a_2.a_3 builder) {
        Rect rect = this.cropRegion;
        if (rect != null) {
            builder.a(CaptureRequest.SCALER_CROP_REGION, rect);
        }
    }

    @Override
    public final Rect f() {
        Rect rect = this.cropRegion;
        if (rect != null) {
            return rect;
        }
        rect = this.mCameraCharacteristics.a(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        // Throws if the characteristics lack an active array size.
        rect.getClass();
        return rect;
    }

    @Override
    public final void g() {
        this.pendingCropRegion = null;
        this.cropRegion = null;
        futures.CallbackHub.Callback<Void> callback = this.completer;
        if (callback != null) {
            // The waiting caller receives a failure instead of never hearing back.
            callback.fail(new c0.l_2.a_2("Camera is not active."));
            this.completer = null;
        }
    }

    @Override
    public final void c(float f, futures.CallbackHub.Callback<Void> callback) {
        // Crop a centered region of the active array, scaled down by the zoom ratio.
        Rect rect = (Rect)this.mCameraCharacteristics.a(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        rect.getClass();
        // With a 4000x3000 array and f = 2, the crop is 2000x1500 at left 1000, top 750, giving
        // Rect(1000, 750, 3000, 2250); f = 1 gives the full array from 0,0.
        float cropWidth = (float)rect.width() / f;
        float cropHeight = (float)rect.height() / f;
        float left = ((float)rect.width() - cropWidth) / 2.0f;
        float top = ((float)rect.height() - cropHeight) / 2.0f;
        this.cropRegion = new Rect((int)left, (int)top, (int)(left + cropWidth), (int)(top + cropHeight));
        futures.CallbackHub.Callback<Void> previous = this.completer;
        if (previous != null) {
            previous.fail(new c0.l_2.a_2("There is a new zoomRatio being set"));
        }
        // pendingCropRegion shares the cropRegion object, so a completes once a result's request
        // matches it.
        this.pendingCropRegion = this.cropRegion;
        this.completer = callback;
    }
}
