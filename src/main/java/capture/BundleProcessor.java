/*
 * Contract for a processor that is given an output surface and an input size, then takes bundles
 * of captured images, and reports through getFuture once close has finished its work.
 */
package capture;

import android.util.Size;
import android.view.Surface;

import com.google.common.util.concurrent.ListenableFuture;

/** Processes bundles of captured images into an output surface. */
public interface BundleProcessor {
    /** Sets the surface (with its image format) the processed images are written to. */
    void attachSurface(int format, Surface surface);

    /** Prepares for input images of the given size. */
    void initialize(Size size);

    void processBundle(ImageBundle bundle);

    void close();

    /** Completes once the processor has been closed and has finished its work. */
    ListenableFuture<Void> getFuture();
}
