package app.camera;

import core.ImageSource;

/**
 * Passes each available image on to its listener while open. Callers hold lock around
 * handleImage, so handling is serialized with close.
 */
public final class ImageReaderHandler {
    public final Object lock = new Object();
    public final ImageSource.AvailabilityListener listener;
    public boolean closed = false;

    public ImageReaderHandler(ImageSource.AvailabilityListener listener) {
        this.listener = listener;
    }

    /** Forwards the source to the listener unless the handler was closed. */
    public void handleImage(ImageSource imageSource) {
        if (closed) {
            return;
        }
        listener.onResult(imageSource);
    }

    public void close() {
        synchronized (lock) {
            closed = true;
        }
    }
}
