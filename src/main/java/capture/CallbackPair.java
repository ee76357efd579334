package capture;

import camera.SaveRequest;

/** The listeners of one capture request; exactly one of the two is expected to be set. */
public abstract class CallbackPair {
    /** The listener for a processed (JPEG) image, or null. */
    public abstract SaveRequest.OnImageSavedListener getImageListener();

    /** The listener for a raw image, or null. */
    public abstract SaveRequest.OnRawSavedListener getRawListener();
}
