package app.camera;

import android.util.Size;

import java.util.ArrayList;
import java.util.List;

/**
 * A use of the camera (preview, capture, recording) that is bound to one camera at a time and
 * has its capture session built for one resolution.
 */
public class CameraUseCase {
    private final Object lock = new Object();
    private final List<Runnable> resetListeners = new ArrayList<>();
    private String boundCameraId;
    private Size attachedResolution;
    private int sessionCount = 0;

    public void bindToCamera(String cameraId) {
        synchronized (lock) {
            this.boundCameraId = cameraId;
        }
    }

    public void unbind() {
        synchronized (lock) {
            this.boundCameraId = null;
            this.attachedResolution = null;
        }
    }

    /** Whether the use case is currently bound to the camera with this id. */
    public boolean isBoundTo(String cameraId) {
        synchronized (lock) {
            return boundCameraId != null && boundCameraId.equals(cameraId);
        }
    }

    public String getBoundCameraId() {
        synchronized (lock) {
            return boundCameraId;
        }
    }

    public Size getAttachedResolution() {
        synchronized (lock) {
            return attachedResolution;
        }
    }

    /** How many times the session has been (re)built. */
    public int getSessionCount() {
        synchronized (lock) {
            return sessionCount;
        }
    }

    /** Rebuilds the session for the camera with the given resolution. */
    public void resetSession(Size size, String cameraId) {
        synchronized (lock) {
            this.boundCameraId = cameraId;
            this.attachedResolution = size;
            this.sessionCount++;
        }
    }

    public void addResetListener(Runnable listener) {
        synchronized (lock) {
            resetListeners.add(listener);
        }
    }

    /** Tells every reset listener that the session was rebuilt. */
    public void notifyReset() {
        List<Runnable> listeners;
        synchronized (lock) {
            listeners = new ArrayList<>(resetListeners);
        }
        for (Runnable listener : listeners) {
            listener.run();
        }
    }
}
