// Stand-in for CameraX's SurfaceView preview implementation (androidx.camera.view.d_2).
package androidx.camera.view;

/** Renders the preview on a SurfaceView; g is the pending surface request, if any. */
public class d_2 extends c_2 {
    public c_2.a_2 g;
}
