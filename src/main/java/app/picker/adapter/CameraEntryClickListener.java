/*
 * Opens the camera from the grid's header cell by casting the adapter's callback to
 * CameraEntryHandler and calling openCamera on its fragment. Taps are ignored when no callback is
 * set or when RestoreFileTask.isFastClick returns true.
 */
package app.picker.adapter;

import android.view.View;

import selector.CameraEntryHandler;
import splitinstall.RestoreFileTask;

public final class CameraEntryClickListener implements View.OnClickListener {
    public final MediaGridAdapter adapter;

    public CameraEntryClickListener(MediaGridAdapter mediaGridAdapter) {
        this.adapter = mediaGridAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        MediaGridAdapter.MediaGridCallback mediaGridCallback = adapter.callback;
        if (mediaGridCallback != null) {
            CameraEntryHandler cameraEntryHandler = (CameraEntryHandler) mediaGridCallback;
            cameraEntryHandler.getClass();
            if (!RestoreFileTask.isFastClick()) {
                cameraEntryHandler.fragment.openCamera();
            }
        }
    }
}
