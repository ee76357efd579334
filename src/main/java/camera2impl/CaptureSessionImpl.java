/*
 * openSession converts the surface list, then uses CallbackToFutureAdapter to turn Camera2's
 * asynchronous session callbacks into a ListenableFuture. Success also stores the session on the
 * target, in a volatile field so other threads see it.
 */
package camera2impl;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.view.Surface;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;

/** A Camera2 capture session, opened on a camera device for a list of output surfaces. */
public class CaptureSessionImpl {
    /** The configured session, set once opening succeeds. */
    public volatile CameraCaptureSession session;

    /**
     * Opens a session on the device for the surfaces (Surface objects); settings are the session
     * settings it was asked with. The future completes once the session is configured and fails
     * when configuration fails or the device refuses.
     */
    public static ListenableFuture<Void> openSession(CaptureSessionImpl target, CameraDevice device,
            Object settings, List surfaces) {
        // The copy is made before the future exists, so an element that is not a Surface throws
        // ClassCastException to the caller instead of failing the future.
        final List<Surface> outputs = new ArrayList<>();
        for (Object surface : surfaces) {
            outputs.add((Surface) surface);
        }
        return CallbackToFutureAdapter.getFuture(completer -> {
            try {
                // A null handler means the current thread's looper; without a looper Camera2
                // throws IllegalArgumentException, which the catch turns into a failed future.
                device.createCaptureSession(outputs, new CameraCaptureSession.StateCallback() {
                    @Override
                    public void onConfigured(CameraCaptureSession configured) {
                        target.session = configured;
                        completer.set(null);
                    }

                    @Override
                    public void onConfigureFailed(CameraCaptureSession failed) {
                        completer.setException(new IllegalStateException("onConfigureFailed"));
                    }
                }, null);
            } catch (CameraAccessException | IllegalArgumentException e) {
                completer.setException(e);
            }
            // The returned string only labels the future in its toString, for debugging.
            return "openCaptureSession";
        });
    }
}
