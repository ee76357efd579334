package app.camera;

import core.ImageSource;

/**
 * Counts the images that became available (imageCount, updated under lock) and processes each by
 * handing it to its listener.
 */
public final class CountingImageReader {
    public final Object lock = new Object();
    public int imageCount = 0;
    public final ImageSource.AvailabilityListener listener;

    public CountingImageReader(ImageSource.AvailabilityListener listener) {
        this.listener = listener;
    }

    public void processImage(ImageSource imageSource) {
        synchronized (lock) {
            imageCount++;
        }
        listener.onResult(imageSource);
    }

    /** How many images have arrived so far. */
    public int getImageCount() {
        synchronized (lock) {
            return imageCount;
        }
    }
}
