// Stands in for CameraX's SurfaceRequest as R8 renamed it in the app (c0.j1_2); only its listener type is used.
package c0;

/** A request for a surface. */
public final class j1_2 {
    /**
     * Private constructor: the class only holds the nested listener interface.
     */
    private j1_2() {
    }

    /** Told when the transformation of the surface's content changes. */
    public interface d_2 {
        /**
         * Receives the crop rect and rotation together in one z1_2.
         */
        void a(z1_2 info);
    }
}
