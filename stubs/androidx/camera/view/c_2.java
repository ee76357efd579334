// Stand-in for CameraX's internal preview implementation base (androidx.camera.view.c_2).
package androidx.camera.view;

/** How a preview is rendered; a_2 is a pending step that can be completed. */
public abstract class c_2 {
    /** A pending step of the implementation. */
    public interface a_2 {
        void a();
    }
}
