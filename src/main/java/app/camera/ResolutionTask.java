/*
 * Error callback that resets the owning use case's session to the stored size, then notifies it of
 * the reset.
 */
package app.camera;

import android.util.Size;

import core.SessionSetup;

public final class ResolutionTask implements SessionSetup.ErrorListener {
    public final CameraUseCase owner;
    public final String cameraId;
    public final Size size;

    public ResolutionTask(CameraUseCase useCase, String cameraId, Size size) {
        this.owner = useCase;
        this.cameraId = cameraId;
        this.size = size;
    }

    @Override
    public final void run() {
        CameraUseCase useCase = this.owner;
        String id = this.cameraId;
        // If the use case is no longer bound to the camera id captured at construction, the
        // callback does nothing.
        if (useCase.isBoundTo(id)) {
            useCase.resetSession(this.size, id);
            useCase.notifyReset();
        }
    }
}
