// Stands in for CameraX's SurfaceRequest.TransformationInfo as R8 renamed it in the app (c0.z1_2).
package c0;

import android.graphics.Rect;

/** How a surface's content is to be transformed: crop rect and rotation in degrees. */
public final class z1_2 {
    public final Rect a;
    /**
     * Kept as given; the constructor neither normalizes nor checks it, so any int is stored.
     */
    public final int b;

    public z1_2(Rect cropRect, int rotationDegrees) {
        this.a = cropRect;
        this.b = rotationDegrees;
    }
}
