/*
 * Takes the first image of each bundle, copies its YUV planes into an NV21 array, compresses that
 * with YuvImage, and copies the JPEG bytes into an image dequeued from an ImageWriter on the
 * attached surface. One lock guards the writer, size, closed flag and close completer.
 * processBundle holds the lock only to read the writer and to write output, so the slow conversion
 * runs unlocked. Nothing is written until attachSurface has made a writer; close stops all
 * processing, closes the writer and completes the future.
 */
package processing;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.Image;
import android.media.ImageWriter;
import android.util.Log;
import android.util.Size;
import android.view.Surface;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

import capture.BundleProcessor;
import capture.ImageBundle;

/**
 * Turns YUV_420_888 images into JPEG images (at the given quality) written to the output surface.
 * A bundle's first image is converted; anything that is not a YUV image is skipped. getFuture
 * completes once the processor is closed.
 */
public final class YuvToJpegProcessor implements BundleProcessor {
    /**
     * The lock guards writer, size, closed and closeCompleter, which the attach, process and close
     * calls may touch from different threads.
     */
    private final Object lock = new Object();
    private final int quality;
    private final int maxImages;
    private ImageWriter writer;
    private Size size;
    private boolean closed;
    private CallbackToFutureAdapter.Completer<Void> closeCompleter;
    private final ListenableFuture<Void> closeFuture;

    public YuvToJpegProcessor(int quality, int maxImages) {
        this.quality = quality;
        this.maxImages = maxImages;
        // CallbackToFutureAdapter runs this resolver right away, so the completer is stored before
        // the constructor returns and close can complete the future; the string is only a label
        // for debugging.
        this.closeFuture = CallbackToFutureAdapter.getFuture(completer -> {
            synchronized (lock) {
                closeCompleter = completer;
            }
            return "YuvToJpegProcessor-close";
        });
    }

    @Override
    public void attachSurface(int format, Surface surface) {
        // The format is checked before the lock is taken; any format other than JPEG throws, even
        // after close.
        if (format != ImageFormat.JPEG) {
            throw new IllegalArgumentException("YuvToJpegProcessor only writes JPEG output, not " + format);
        }
        synchronized (lock) {
            // Attaching after close does nothing, so no writer is made that close would never
            // release.
            if (closed) {
                return;
            }
            // maxImages caps how many images the writer can have dequeued at once.
            writer = ImageWriter.newInstance(surface, maxImages, ImageFormat.JPEG);
        }
    }

    @Override
    public void initialize(Size size) {
        synchronized (lock) {
            this.size = size;
        }
    }

    @Override
    public void processBundle(ImageBundle bundle) {
        ImageWriter output;
        synchronized (lock) {
            // Bundles that arrive before a surface is attached or after close are dropped without
            // reading their images.
            if (closed || writer == null) {
                return;
            }
            output = writer;
        }
        Object frame;
        try {
            // Only the first id is used, and get blocks until that image is ready. An empty id
            // list, a failed future or an interrupt is all caught below, so the bundle is only
            // logged and skipped.
            frame = bundle.getImageFuture((Integer) bundle.getIds().get(0)).get();
        } catch (Exception e) {
            Log.w("YuvToJpegProcessor", "No image in the bundle", e);
            return;
        }
        if (!(frame instanceof Image) || ((Image) frame).getFormat() != ImageFormat.YUV_420_888) {
            return;
        }
        Image yuv = (Image) frame;
        byte[] jpeg = toJpeg(yuv);
        // The source image is closed as soon as it is encoded, before output is written.
        yuv.close();
        synchronized (lock) {
            // Checked again because close may have run during the unlocked conversion, which also
            // closed and cleared the writer.
            if (closed) {
                return;
            }
            Image target = output.dequeueInputImage();
            ByteBuffer buffer = target.getPlanes()[0].getBuffer();
            // clear sets the position to 0 and the limit to the capacity, so the JPEG bytes are
            // written from the start of the plane.
            buffer.clear();
            buffer.put(jpeg, 0, Math.min(jpeg.length, buffer.remaining()));
            output.queueInputImage(target);
        }
    }

    @Override
    public void close() {
        CallbackToFutureAdapter.Completer<Void> completer;
        synchronized (lock) {
            // A second close returns here, so the writer is closed and the future completed only
            // once.
            if (closed) {
                return;
            }
            closed = true;
            if (writer != null) {
                writer.close();
                writer = null;
            }
            completer = closeCompleter;
        }
        if (completer != null) {
            // Completed outside the lock, so listeners that run on completion never run while the
            // lock is held.
            completer.set(null);
        }
    }

    @Override
    public ListenableFuture<Void> getFuture() {
        // The same future on every call; it completes with null when close first runs.
        return closeFuture;
    }

    /** Encodes the image as JPEG through an NV21 copy of its planes. */
    private byte[] toJpeg(Image image) {
        int width = image.getWidth();
        int height = image.getHeight();
        // NV21 holds width*height luma bytes and then width*height/2 interleaved chroma bytes; for
        // 640x480 that is 307200 + 153600 = 460800 bytes.
        byte[] nv21 = new byte[width * height * 3 / 2];
        Image.Plane[] planes = image.getPlanes();
        int offset = 0;
        ByteBuffer y = planes[0].getBuffer();
        int yRowStride = planes[0].getRowStride();
        for (int row = 0; row < height; row++) {
            // Row stride may exceed the width because of padding, so each row is positioned by the
            // stride and only width bytes are copied.
            y.position(row * yRowStride);
            y.get(nv21, offset, width);
            offset += width;
        }
        ByteBuffer u = planes[1].getBuffer();
        ByteBuffer v = planes[2].getBuffer();
        int uvRowStride = planes[1].getRowStride();
        int uvPixelStride = planes[1].getPixelStride();
        for (int row = 0; row < height / 2; row++) {
            for (int col = 0; col < width / 2; col++) {
                // Each chroma sample covers a 2x2 block of pixels; the U plane's row and pixel
                // strides locate the sample, and the same index is read from both planes.
                int index = row * uvRowStride + col * uvPixelStride;
                // NV21 stores V before U in each pair.
                nv21[offset++] = v.get(index);
                nv21[offset++] = u.get(index);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new YuvImage(nv21, ImageFormat.NV21, width, height, null)
                .compressToJpeg(new Rect(0, 0, width, height), quality, out);
        return out.toByteArray();
    }
}
