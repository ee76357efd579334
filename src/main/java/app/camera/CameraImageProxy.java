/*
 * Adapts an android.media.Image to the CameraImage interface. The constructor wraps each platform
 * plane once in a PlaneProxy and builds the frame info from the image timestamp. After that, every
 * getter delegates straight to the wrapped Image, and close() closes that Image.
 */
package app.camera;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.Image;

import java.nio.ByteBuffer;

import app.capture.FrameTags;

public final class CameraImageProxy implements CameraImage {
    public final Image image;
    public final PlaneProxy[] planes;
    public final DiaryTagAddListener imageInfo;

    public CameraImageProxy(Image image) {
        this.image = image;
        Image.Plane[] planes = image.getPlanes();
        // A null plane array becomes an empty array, so getPlanes() never returns null.
        if (planes != null) {
            this.planes = new PlaneProxy[planes.length];
            int index = 0;
            while (index < planes.length) {
                this.planes[index] = new PlaneProxy(planes[index]);
                index++;
            }
        } else {
            this.planes = new PlaneProxy[0];
        }
        // The frame info gets the default tags, the image timestamp, rotation 0 and an identity
        // matrix, so no rotation is read from the Image itself.
        this.imageInfo = ImageInfoBase.createImageInfo(FrameTags.DEFAULT, image.getTimestamp(), 0, new Matrix());
    }

    @Override
    public final int getFormat() {
        return image.getFormat();
    }

    @Override
    public final FrameInfo getImageInfo() {
        return imageInfo;
    }

    @Override
    public final void close() {
        image.close();
    }

    @Override
    public final CameraImage.Plane[] getPlanes() {
        // Returns the same array built in the constructor on every call, so a caller that changes
        // an element changes it for all later callers.
        return planes;
    }

    @Override
    public final int getHeight() {
        return image.getHeight();
    }

    @Override
    public final int getWidth() {
        return image.getWidth();
    }

    @Override
    public final Image getImage() {
        return image;
    }

    @Override
    public final Rect getCropRect() {
        return image.getCropRect();
    }

    /**
     * A thin per-plane wrapper that forwards buffer, pixel-stride and row-stride queries to the
     * platform plane it holds.
     */
    public static final class PlaneProxy implements CameraImage.Plane {

        public final Image.Plane plane;

        public PlaneProxy(Image.Plane plane) {
            this.plane = plane;
        }

        public final ByteBuffer getBuffer() {
            return this.plane.getBuffer();
        }

        public final int getPixelStride() {
            return this.plane.getPixelStride();
        }

        public final int getRowStride() {
            return this.plane.getRowStride();
        }
    }
}
