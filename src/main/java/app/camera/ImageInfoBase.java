/*
 * Base for frame info; its factory builds DiaryTagAddListener instances, and addTo copies only the
 * rotation into an EXIF builder.
 */
package app.camera;

import android.graphics.Matrix;

import app.capture.FrameTags;
import app.exif.ExifDetails;

public abstract class ImageInfoBase implements FrameInfo {
    public static DiaryTagAddListener createImageInfo(FrameTags tagBundle, long timestamp, int rotationDegrees, Matrix sensorToBufferTransform) {
        return new DiaryTagAddListener(tagBundle, timestamp, rotationDegrees, sensorToBufferTransform);
    }

    @Override
    public final void addTo(ExifDetails.Builder keyedAggregator) {
        // Casts this to DiaryTagAddListener, so a subclass of any other type throws
        // ClassCastException here.
        keyedAggregator.setRotationDegrees(((DiaryTagAddListener) this).rotationDegrees);
    }
}
