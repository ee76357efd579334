/*
 * A Consumer whose behaviour is chosen by kind. Kind 0 handles an ImageProxy for a CaptureHandler
 * and requires the main thread first. Any other kind takes a picture-in-picture change event for a
 * FragmentManager.
 */
package imageprocessing;

import androidx.fragment.app.FragmentManager;

import camera.ImageProxy;

import base.Checks;

import androidx.core.util.Consumer;

import app.window.PictureInPictureModeChangedInfo;

public final class StateConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public StateConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object t) {
        switch (kind) {
            case 0:
                {
                    CaptureHandler captureHandler = (CaptureHandler) target;
                    ImageProxy imageProxy = (ImageProxy) t;
                    // The main-thread and state checks run before the image or its tag bundle is
                    // read.
                    Checks.checkMainThread();
                    Checks.checkState(null, false);
                    imageProxy.getImageInfo().getTagBundle();
                    throw null;
                }
            default:
                {
                    FragmentManager fragmentManager = (FragmentManager) target;
                    PictureInPictureModeChangedInfo info = (PictureInPictureModeChangedInfo) t;
                    // Forwards only the new picture-in-picture flag, passing false as the second
                    // argument, and does so only when L() returns true.
                    if (fragmentManager.L()) {
                        fragmentManager.r(info.isInPictureInPictureMode, false);
                    }
                    return;
                }
        }
    }
}
