/*
 * Extends AutoCloseable, so an image can be used in try-with-resources and released when done.
 */
package camera;

/** A camera image together with the metadata it was captured with. */
public interface ImageProxy extends AutoCloseable {
    ImageInfo getImageInfo();

    /** Metadata of one captured image. */
    interface ImageInfo {
        /** The tags attached to the capture request that produced the image. */
        Object getTagBundle();
    }
}
