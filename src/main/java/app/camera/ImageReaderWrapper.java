/*
 * Adapts an ImageReader to PlaybackRequest and routes every access to it through one lock.
 * setListener installs an ImageAvailableDispatcher on the main handler and clears isIdle;
 * clearListener sets isIdle and removes the callback. Frames are therefore forwarded only between
 * those two calls. Acquired images come back wrapped in CameraImageProxy, or null when none is
 * available.
 */
package app.camera;

import android.media.Image;
import android.media.ImageReader;
import android.view.Surface;

import java.util.concurrent.Executor;

import capture.PlaybackRequest;
import executor.TaskExecutor;

public class ImageReaderWrapper
implements PlaybackRequest {
    public final Object lock = new Object();
    /**
     * True before setListener and after clearListener; ImageAvailableDispatcher reads it under
     * lock.
     */
    public boolean isIdle = true;
    public final ImageReader reader;

    public ImageReaderWrapper(ImageReader imageReader) {
        this.reader = imageReader;
    }

    @Override
    public final void clearListener() {
        Object object = this.lock;
        synchronized (object) {
            this.isIdle = true;
            this.reader.setOnImageAvailableListener(null, null);
            return;
        }
    }

    @Override
    public final int getHeight() {
        Object object = this.lock;
        synchronized (object) {
            return this.reader.getHeight();
        }
    }

    @Override
    public final int getImageFormat() {
        Object object = this.lock;
        synchronized (object) {
            return this.reader.getImageFormat();
        }
    }

    @Override
    public final int getMaxImages() {
        Object object = this.lock;
        synchronized (object) {
            return this.reader.getMaxImages();
        }
    }

    @Override
    public final Surface getSurface() {
        Object object = this.lock;
        synchronized (object) {
            return this.reader.getSurface();
        }
    }

    @Override
    public final int getWidth() {
        Object object = this.lock;
        synchronized (object) {
            return this.reader.getWidth();
        }
    }

    @Override
    public final void setListener(PlaybackRequest.Listener listener, Executor executor) {
        Object object = this.lock;
        synchronized (object) {
            this.isIdle = false;
            ImageAvailableDispatcher dispatcher = new ImageAvailableDispatcher(this, executor, listener);
            // The platform callback runs on the main handler; the executor passed in is where the
            // dispatcher sends the listener's work.
            this.reader.setOnImageAvailableListener(dispatcher, TaskExecutor.getMainHandler());
            return;
        }
    }

    @Override
    public CameraImage acquireNextImage() {
        Object object = this.lock;
        synchronized (object) {
            Image image;
            try {
                // acquireNextImage takes the oldest queued image.
                image = this.reader.acquireNextImage();
            }
            catch (RuntimeException e) {
                // Only this one platform message is turned into a null result; any other runtime
                // failure is rethrown.
                if (!"ImageReaderContext is not initialized".equals(e.getMessage())) {
                    throw e;
                }
                image = null;
            }
            if (image == null) {
                return null;
            }
            return new CameraImageProxy(image);
        }
    }

    @Override
    public CameraImage acquireLatestImage() {
        Object object = this.lock;
        synchronized (object) {
            Image image;
            try {
                // acquireLatestImage discards older queued images and returns the newest one, or
                // null if none is queued.
                image = this.reader.acquireLatestImage();
            }
            catch (RuntimeException e) {
                if (!"ImageReaderContext is not initialized".equals(e.getMessage())) {
                    throw e;
                }
                image = null;
            }
            if (image == null) {
                return null;
            }
            return new CameraImageProxy(image);
        }
    }

    @Override
    public final void close() {
        Object object = this.lock;
        synchronized (object) {
            // Closing under the lock keeps close from overlapping an acquire or a property read.
            this.reader.close();
            return;
        }
    }
}
