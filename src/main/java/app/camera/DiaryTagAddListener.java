package app.camera;

import android.graphics.Matrix;

import app.capture.FrameTags;

/** Fixed image metadata: the values given at construction never change. */
public final class DiaryTagAddListener extends ImageInfoBase {
    public final FrameTags tagBundle;
    public final long timestamp;
    public final int rotationDegrees;
    public final Matrix sensorToBufferTransform;

    public DiaryTagAddListener(FrameTags tagBundle, long timestamp, int rotationDegrees, Matrix sensorToBufferTransform) {
        if (tagBundle == null) {
            throw new NullPointerException("Null tagBundle");
        }
        if (sensorToBufferTransform == null) {
            throw new NullPointerException("Null sensorToBufferTransformMatrix");
        }
        this.tagBundle = tagBundle;
        this.timestamp = timestamp;
        this.rotationDegrees = rotationDegrees;
        this.sensorToBufferTransform = sensorToBufferTransform;
    }

    @Override
    public FrameTags getTagBundle() {
        return tagBundle;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public int getRotationDegrees() {
        return rotationDegrees;
    }

    @Override
    public Matrix getSensorToBufferTransformMatrix() {
        return sensorToBufferTransform;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DiaryTagAddListener)) {
            return false;
        }
        DiaryTagAddListener other = (DiaryTagAddListener) obj;
        return tagBundle.equals(other.tagBundle) && timestamp == other.timestamp
                && rotationDegrees == other.rotationDegrees
                && sensorToBufferTransform.equals(other.sensorToBufferTransform);
    }

    @Override
    public int hashCode() {
        int h = (tagBundle.hashCode() ^ 1000003) * 1000003;
        h = (h ^ (int) (timestamp ^ (timestamp >>> 32))) * 1000003;
        h = (h ^ rotationDegrees) * 1000003;
        return h ^ sensorToBufferTransform.hashCode();
    }

    @Override
    public String toString() {
        return "ImmutableImageInfo{tagBundle=" + tagBundle + ", timestamp=" + timestamp
                + ", rotationDegrees=" + rotationDegrees + ", sensorToBufferTransformMatrix="
                + sensorToBufferTransform + "}";
    }
}
