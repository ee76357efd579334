package app.camera;

import android.graphics.Matrix;

import app.capture.FrameTags;
import app.exif.ExifDetails;

/** The metadata a camera image was captured with. */
public interface FrameInfo {
    /** The tags of the capture request that produced the image. */
    FrameTags getTagBundle();

    /** The sensor timestamp of the image, in nanoseconds. */
    long getTimestamp();

    /** How far the image must be rotated clockwise to be upright, in degrees. */
    int getRotationDegrees();

    /** Maps sensor coordinates to buffer coordinates. */
    Matrix getSensorToBufferTransformMatrix();

    /** Writes what this info knows into the EXIF data being built. */
    void addTo(ExifDetails.Builder exifBuilder);
}
