/*
 * Acts as one asynchronous transform step that opens a capture session when it runs. The
 * constructor stores the adapter, camera device, session settings and surface list. apply takes
 * the session implementation held as the adapter's target and hands it, with the stored device,
 * settings and surfaces, to CaptureSessionImpl.openSession, returning that future.
 */
package app.core;

import android.hardware.camera2.CameraDevice;

import java.util.List;

import app.dispatch2.CallbackAdapter;
import camera2impl.CaptureSessionImpl;

import com.google.common.util.concurrent.ListenableFuture;

import futures.AsyncTransform;

import params.SessionSettings;

public final class CameraSessionApplier implements AsyncTransform {
    public final CallbackAdapter sessionConfig;
    public final CameraDevice cameraDevice;
    public final SessionSettings outputConfig;
    public final java.util.List surfaces;

    public CameraSessionApplier(CallbackAdapter sessionConfig,
                         CameraDevice cameraDevice, SessionSettings outputConfig,
                         java.util.List surfaces) {
        this.sessionConfig = sessionConfig;
        this.cameraDevice = cameraDevice;
        this.outputConfig = outputConfig;
        this.surfaces = surfaces;
    }

    @Override
    public final ListenableFuture apply(Object input) {
        // The adapter's target must be a CaptureSessionImpl, or this cast throws
        // ClassCastException.
        CaptureSessionImpl target = (CaptureSessionImpl) ((CallbackAdapter) sessionConfig).target;
        SessionSettings config = outputConfig;
        java.util.List list = surfaces;
        java.util.List surfaces = (java.util.List) input;

        return CaptureSessionImpl.openSession(target,cameraDevice,config,list);
    }
}
