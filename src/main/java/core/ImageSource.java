/*
 * Interface for image producers, with a callback type for new-image notifications.
 */
package core;

/** A source of camera images, e.g. an image reader. */
public interface ImageSource {
    /** Told that the source has a new image. */
    interface AvailabilityListener {
        void onResult(ImageSource imageSource);
    }
}
