/*
 * Takes each image from a captured source and hands it to the pipeline's executor for
 * post-processing through a LoadImageTask.
 */
package app.camera;

import app.capture.ImageSource;
import app.dispatch2.LoadImageTask;

import java.util.concurrent.RejectedExecutionException;

public final class PostProcessCallback implements ImageSource.Listener {

    public final CombinedImageReader pipeline;

    public PostProcessCallback(CombinedImageReader pipeline) {
        this.pipeline = pipeline;
    }

    @Override
    public final void onImageCaptured(ImageSource imageSource) {
        CombinedImageReader pipeline = this.pipeline;
        pipeline.getClass();
        CameraImage rawProxy = imageSource.acquireImage();
        try {
            pipeline.executor.execute(new LoadImageTask(2, pipeline, rawProxy));
        } catch (RejectedExecutionException e) {
            AppLogger.error("CaptureProcessorPipeline", "The executor for post-processing might have been shutting down or terminated!");
            rawProxy.close();
        }
    }
}
