/*
 * Source of captured camera images, with a listener that is told when each image is ready to be
 * acquired.
 */
package app.capture;

import app.camera.CameraImage;

/**
 * Where captured images arrive (a camera image reader).
 */
public interface ImageSource {

    /** The next captured image; the caller must close it. */
    CameraImage acquireImage();

    /** Told each time an image is ready to be acquired. */
    interface Listener {
        void onImageCaptured(ImageSource imageSource);
    }
}
