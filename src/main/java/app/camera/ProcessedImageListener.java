package app.camera;

import java.util.concurrent.RejectedExecutionException;

import app.dispatch2.LoadImageTask;
import capture.PlaybackRequest;

/**
 * Listens on the pipeline's internal reader: each image the first processor wrote there is taken
 * and handed, on the pipeline's executor, to the second processor.
 */
public final class ProcessedImageListener implements PlaybackRequest.Listener {

    public final CombinedImageReader pipeline;

    public ProcessedImageListener(CombinedImageReader pipeline) {
        this.pipeline = pipeline;
    }

    @Override
    public void onImageAvailable(PlaybackRequest reader) {
        CameraImage image = (CameraImage) reader.acquireNextImage();
        // The reader had nothing ready (or was not yet initialized).
        if (image == null) {
            return;
        }
        try {
            pipeline.executor.execute(new LoadImageTask(2, pipeline, image));
        } catch (RejectedExecutionException e) {
            AppLogger.error("CaptureProcessorPipeline", "The executor for post-processing might have been shutting down or terminated!");
            // Nothing else would close a rejected image, so its buffer goes back to the reader here.
            image.close();
        }
    }
}
