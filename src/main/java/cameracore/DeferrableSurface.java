/*
 * Tracks whether a surface has been closed. The write and the read both lock on the surface, so a
 * close on one thread is seen by isClosed on another.
 */
package cameracore;

/** A surface a camera session writes to; once closed it must not be used again. */
public class DeferrableSurface {
    private boolean closed;

    /** Marks the surface closed; closing twice does nothing more. */
    public void close() {
        synchronized (this) {
            closed = true;
        }
    }

    public boolean isClosed() {
        synchronized (this) {
            return closed;
        }
    }
}
