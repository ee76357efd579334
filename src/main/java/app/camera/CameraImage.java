package app.camera;

/**
 * A captured camera image; close() gives its buffer back to the reader it came from.
 */
public interface CameraImage extends AutoCloseable {
    @Override
    void close();

    /** The image format, an android.graphics.ImageFormat constant. */
    int getFormat();

    int getWidth();

    int getHeight();

    /** The capture metadata of the image. */
    FrameInfo getImageInfo();

    /** The pixel planes; never null, empty when the image has none. */
    Plane[] getPlanes();

    /** The wrapped platform image. */
    android.media.Image getImage();

    android.graphics.Rect getCropRect();

    /** One pixel plane of the image. */
    interface Plane {
        java.nio.ByteBuffer getBuffer();

        int getPixelStride();

        int getRowStride();
    }
}
