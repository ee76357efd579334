/*
 * Contract for an image reader whose surface receives images. Callers either poll with the two
 * acquire methods or register a listener, which is run on a chosen executor when images arrive.
 */
package capture;

import android.view.Surface;

import java.util.concurrent.Executor;

/** An image reader: hands out the images written to its surface. */
public interface PlaybackRequest {
    /** The newest image, dropping older ones; null when none is ready. */
    Object acquireLatestImage();

    /** The next image in order; null when none is ready. */
    Object acquireNextImage();

    void close();

    int getHeight();

    int getWidth();

    int getImageFormat();

    int getMaxImages();

    Surface getSurface();

    /** Calls listener on executor whenever a new image is available. */
    void setListener(Listener listener, Executor executor);

    void clearListener();

    /** Told that the reader has a new image. */
    interface Listener {
        void onImageAvailable(PlaybackRequest reader);
    }
}
