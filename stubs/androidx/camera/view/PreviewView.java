// Stand-in for CameraX's androidx.camera.view.PreviewView (camera-view is not on Maven Central).
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Shows the camera preview; reports whether frames are streaming. */
public class PreviewView extends FrameLayout {
    private f_2 streamState = f_2.IDLE;

    public PreviewView(Context context) {
        this(context, null);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Stays IDLE unless setStreamState is called, whereas CameraX switches to STREAMING once
     * preview frames appear.
     */
    public f_2 getStreamState() {
        return streamState;
    }

    void setStreamState(f_2 state) {
        streamState = state;
    }

    /** Whether preview frames are shown (StreamState). */
    public enum f_2 {
        IDLE,
        STREAMING
    }
}
