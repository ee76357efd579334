/*
 * Wraps a camera output surface and counts open sessions in the shared
 * SurfaceSession.sessionCount. Construction raises the count and the first dispose lowers it.
 * Release and dispose are independent, so a handle whose surface was released still has to be
 * disposed.
 */
package app.capture;

import android.view.Surface;

import app.surface.SurfaceSession;

/**
 * A surface a camera stream draws into. release() lets go of the drawing buffer; dispose() ends
 * the handle, after which it no longer counts as an open session. Both may be called more than
 * once.
 */
public final class SurfaceHandle {

    public final Surface surface;
    private boolean released;
    private boolean disposed;

    public SurfaceHandle(Surface surface) {
        this.surface = surface;
        // The counter is shared by all handles, so it is changed under the SurfaceSession class
        // lock rather than this instance's lock.
        synchronized (SurfaceSession.class) {
            SurfaceSession.sessionCount++;
        }
    }

    public synchronized void release() {
        if (!released) {
            released = true;
            surface.release();
        }
    }

    public synchronized void dispose() {
        // The flag makes repeated dispose calls lower the count only once.
        if (!disposed) {
            disposed = true;
            synchronized (SurfaceSession.class) {
                SurfaceSession.sessionCount--;
            }
        }
    }
}
