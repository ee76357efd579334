package capture;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

/** The images of one capture, each found under the id of the stage that produced it. */
public interface ImageBundle {
    /** The image of the given capture stage, once it arrives. */
    ListenableFuture getImageFuture(int captureId);

    /** The capture stage ids of this bundle, as Integers. */
    List getIds();
}
