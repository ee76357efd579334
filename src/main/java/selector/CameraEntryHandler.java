/*
 * Connects the media grid's callback interface to a screen that implements CameraOpener, keeping
 * that screen in a public field for the camera cell to reach.
 */
package selector;

import app.picker.adapter.MediaGridAdapter;

/** The media grid's listener for its camera cell: it asks the hosting fragment to open the camera. */
public final class CameraEntryHandler implements MediaGridAdapter.MediaGridCallback {
    public final CameraOpener fragment;

    public CameraEntryHandler(CameraOpener fragment) {
        this.fragment = fragment;
    }

    /** The screen that can take a picture or video with the camera. */
    public interface CameraOpener {
        void openCamera();
    }
}
