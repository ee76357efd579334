/*
 * Wraps a capture session state callback so that each of its events runs on a chosen executor
 * instead of the thread that delivered it. Each override queues a task that calls the same method
 * on the wrapped callback with the same arguments. The events therefore keep the order in which
 * they were queued only if the executor runs tasks in order.
 */
package device;

import android.hardware.camera2.CameraCaptureSession;
import android.view.Surface;

import java.util.concurrent.Executor;

/** Session state callbacks that are passed on to another callback on a chosen executor. */
public final class CameraSessions {
    private CameraSessions() {
    }

    /** Forwards every session state change to callback, running it on executor. */
    public static final class CameraCaptureCallback extends CameraCaptureSession.StateCallback {
        public final CameraCaptureSession.StateCallback callback;
        public final Executor executor;

        public CameraCaptureCallback(Executor executor, CameraCaptureSession.StateCallback callback) {
            this.executor = executor;
            this.callback = callback;
        }

        @Override
        public void onConfigured(CameraCaptureSession session) {
            // Returns at once after queueing the task; a failure inside the wrapped callback
            // surfaces on the executor's thread, not here.
            executor.execute(() -> callback.onConfigured(session));
        }

        @Override
        public void onConfigureFailed(CameraCaptureSession session) {
            executor.execute(() -> callback.onConfigureFailed(session));
        }

        @Override
        public void onReady(CameraCaptureSession session) {
            executor.execute(() -> callback.onReady(session));
        }

        @Override
        public void onActive(CameraCaptureSession session) {
            executor.execute(() -> callback.onActive(session));
        }

        @Override
        public void onCaptureQueueEmpty(CameraCaptureSession session) {
            executor.execute(() -> callback.onCaptureQueueEmpty(session));
        }

        @Override
        public void onClosed(CameraCaptureSession session) {
            executor.execute(() -> callback.onClosed(session));
        }

        @Override
        public void onSurfacePrepared(CameraCaptureSession session, Surface surface) {
            // The surface is passed through together with the session, unchanged.
            executor.execute(() -> callback.onSurfacePrepared(session, surface));
        }
    }
}
