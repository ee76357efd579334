package imageprocessing;

import androidx.fragment.app.b0_2;

import camera.ImageProxy;

import common.Checks;

import pool.ValueConsumer;

import app.window.PictureInPictureModeChangedInfo;

public final class StateConsumer implements ValueConsumer {
    public final int kind;
    public final Object target;

    public StateConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object t) {
        // Kind 0 needs a CaptureHandler target and an ImageProxy value, and must run on the main
        // thread. Other kinds need a b0_2 and a PictureInPictureModeChangedInfo. The mode flag is
        // forwarded through r only when L() returns true.
        switch (kind) {
            case 0:
                {
                    CaptureHandler captureHandler = (CaptureHandler) target;
                    ImageProxy imageProxy = (ImageProxy) t;
                    Checks.checkMainThread();
                    Checks.checkState(null, false);
                    imageProxy.getImageInfo().getTagBundle();
                    throw null;
                }
            default:
                {
                    b0_2 fragmentManager = (b0_2) target;
                    PictureInPictureModeChangedInfo info = (PictureInPictureModeChangedInfo) t;
                    if (fragmentManager.L()) {
                        fragmentManager.r(info.isInPictureInPictureMode, false);
                    }
                    return;
                }
        }
    }
}
