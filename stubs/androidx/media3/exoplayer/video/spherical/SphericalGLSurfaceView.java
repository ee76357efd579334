// Stand-in for media3's androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView (media3 is not on Maven Central).
package androidx.media3.exoplayer.video.spherical;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.Surface;

import java.util.concurrent.CopyOnWriteArrayList;

/** A GL surface for 360° video: the listeners (a) of its video surface (A) and texture (q). */
public class SphericalGLSurfaceView extends GLSurfaceView {
    public final CopyOnWriteArrayList<b_2> a = new CopyOnWriteArrayList<>();
    public SurfaceTexture q;
    public Surface A;

    public SphericalGLSurfaceView(Context context) {
        this(context, null);
    }

    public SphericalGLSurfaceView(Context context, AttributeSet attrs) {
        // Sets no renderer and no orientation sensor, unlike media3's class, which does both here.
        super(context, attrs);
    }

    public void addVideoSurfaceListener(b_2 listener) {
        a.add(listener);
    }

    /** Hears the video surface go away (onVideoSurfaceDestroyed). */
    public interface b_2 {
        void m();
    }
}
