/*
 * Chains two bundle processors. The first writes into an intermediate ImageReader created in
 * initialize, and the second receives the externally attached output surface. Bundles enter
 * through processBundle, which records the first image's info and hands the bundle to the first
 * processor; frames reaching the intermediate reader go to a ProcessedImageListener on the default
 * executor. A shared lock guards the closed and processed flags, which decide both whether close
 * releases the intermediate reader and which future getFuture returns. outputSurface stays null
 * until initialize runs.
 */
package app.camera;

import android.media.ImageReader;
import android.util.Size;
import android.view.Surface;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;
import futures.CallbackHub;
import capture.BundleProcessor;
import capture.ImageBundle;
import app.evlezo.AppContext;
import device.TransformFunction;
import executors.AppSettings;
import futures.CombinedFuture;
import futures.ThreadSwitcher;
import processing.YuvToJpegProcessor;

public final class CombinedImageReader
implements BundleProcessor {
    /**
     * Read by releaseResources; when non-null it is completed with null once both processors'
     * futures finish.
     */
    public CallbackToFutureAdapter.Completer<Void> closeCompleter;
    public ListenableFuture<Void> closeFuture;
    public ImageReaderWrapper outputSurface = null;
    public FrameInfo imageProxy = null;
    public final Object lock = new Object();
    /**
     * closed is set once, by close; processed is set by the first bundle accepted before closing.
     * Once processed is true, releaseResources leaves the intermediate reader open and does not
     * complete closeCompleter.
     */
    public boolean closed = false;
    public boolean processed = false;
    public final BundleProcessor first;
    public final BundleProcessor second;
    public final CombinedFuture combinedFuture;
    public final Executor executor;
    public final int maxImages;

    public CombinedImageReader(BundleProcessor processor, int maxImages, YuvToJpegProcessor yuvToJpegProcessor, ExecutorService executorService) {
        this.first = processor;
        this.second = yuvToJpegProcessor;
        ArrayList<ListenableFuture<Void>> arrayList = new ArrayList<ListenableFuture<Void>>();
        arrayList.add(processor.getFuture());
        arrayList.add(yuvToJpegProcessor.getFuture());
        // combinedFuture completes when both processors' futures have completed.
        this.combinedFuture = ThreadSwitcher.combine(arrayList);
        this.executor = executorService;
        this.maxImages = maxImages;
    }

    @Override
    public final void attachSurface(int format, Surface surface) {
        // The external output surface goes to the second processor; the first instead writes into
        // outputSurface, set up in initialize.
        this.second.attachSurface(format, surface);
    }

    public final void releaseResources() {
        boolean closed;
        boolean processed;
        CallbackToFutureAdapter.Completer<Void> completer;
        Object object = this.lock;
        // Flags and completer are snapshotted under the lock, and the listener is added only after
        // the lock is released, using that snapshot.
        synchronized (object) {
            closed = this.closed;
            processed = this.processed;
            completer = this.closeCompleter;
            if (closed && !processed) {
                this.outputSurface.close();
            }
        }
        // Example: close with no bundle ever processed gives closed true and processed false. The
        // reader is closed and, if a completer exists, DispatchRunnable type 0 sets it to null
        // when combinedFuture completes.
        if (closed && !processed && completer != null) {
            this.combinedFuture.addListener(new DispatchRunnable(completer, 0), AppSettings.defaultExecutor());
        }
    }

    @Override
    public final ListenableFuture<Void> getFuture() {
        Object object = this.lock;
        synchronized (object) {
            ListenableFuture future;
            // A closed, never-used pipeline returns combinedFuture passed through
            // TransformFunction(2). Otherwise one closeFuture is created lazily and reused for
            // every later call.
            if (this.closed && !this.processed) {
                future = ThreadSwitcher.transform(this.combinedFuture, new TransformFunction(2), AppSettings.defaultExecutor());
            } else {
                if (this.closeFuture == null) {
                    this.closeFuture = CallbackToFutureAdapter.getFuture(new CompositeCallback(this, 0));
                }
                future = ThreadSwitcher.wrap(this.closeFuture);
            }
            return future;
        }
    }

    @Override
    public final void processBundle(ImageBundle bundle) {
        Object object = this.lock;
        synchronized (object) {
            // Bundles arriving after close are dropped without touching either processor.
            if (this.closed) {
                return;
            }
            this.processed = true;
        }
        Future future = bundle.getImageFuture((Integer) bundle.getIds().get(0));
        // The first id's image future must already be done, so get() does not block. Any failure
        // surfaces as IllegalArgumentException without its cause.
        AppContext.checkState(future.isDone());
        try {
            this.imageProxy = ((CameraImage) future.get()).getImageInfo();
        } catch (ExecutionException | InterruptedException e) {
            throw new IllegalArgumentException("Can not successfully extract ImageProxy from the ImageProxyBundle.");
        }
        this.first.processBundle(bundle);
    }

    @Override
    public final void close() {
        Object object = this.lock;
        synchronized (object) {
            // Repeated calls return here, so each processor is closed at most once.
            if (this.closed) {
                return;
            }
            this.closed = true;
        }
        this.first.close();
        this.second.close();
        this.releaseResources();
    }

    @Override
    public final void initialize(Size size) {
        // The intermediate reader has the requested size and holds up to maxImages images. Its
        // format 35 is the same value the first processor is told to write.
        this.outputSurface = new ImageReaderWrapper(ImageReader.newInstance(size.getWidth(), size.getHeight(), 35, this.maxImages));
        Surface surface = this.outputSurface.getSurface();
        BundleProcessor processor = this.first;
        processor.attachSurface(35, surface);
        processor.initialize(size);
        this.second.initialize(size);
        // The listener is attached last, after both processors have been initialized.
        this.outputSurface.setListener(new ProcessedImageListener(this), AppSettings.defaultExecutor());
    }
}
