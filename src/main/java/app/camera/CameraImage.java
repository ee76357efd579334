package app.camera;

/**
 * A captured camera image; close() gives its buffer back to the reader it came from.
 */
public interface CameraImage extends AutoCloseable {
    @Override
    void close();
}
