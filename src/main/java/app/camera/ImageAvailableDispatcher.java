/*
 * Relays an ImageReader's image-available callback to the wrapper's listener on the chosen
 * executor, unless the wrapper is marked idle.
 */
package app.camera;

import android.media.ImageReader;

import java.util.concurrent.Executor;

import capture.PlaybackRequest;
import device.DeviceRunnable;

public final class ImageAvailableDispatcher implements ImageReader.OnImageAvailableListener {
    public final ImageReaderWrapper reader;
    public final Executor executor;
    public final PlaybackRequest.Listener listener;

    public ImageAvailableDispatcher(ImageReaderWrapper reader, Executor executor, PlaybackRequest.Listener listener) {
        this.reader = reader;
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onImageAvailable(ImageReader imageReader) {
        ImageReaderWrapper reader = this.reader;
        Executor executor = this.executor;
        PlaybackRequest.Listener listener = this.listener;
        // isIdle is checked under the same lock clearListener uses, so no task is queued once
        // clearListener has returned. The callback itself arrives on the main handler set by
        // setListener.
        synchronized (reader.lock) {
            // Images arriving after the listener was cleared are not forwarded.
            if (!reader.isIdle) {
                executor.execute(new DeviceRunnable(3, reader, listener));
            }
            return;
        }
    }
}
