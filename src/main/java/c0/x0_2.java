// Stands in for a CameraX internal capture request as R8 renamed it in the app (c0.x0_2); the app only holds and re-issues it.
package c0;

import java.util.Collections;
import java.util.List;

/** A capture request waiting to be issued: the capture configurations it consists of. */
public final class x0_2 {
    public final List<Object> a;

    public x0_2(List<Object> captureConfigs) {
        // Wraps rather than copies: later changes to the caller's list show through, but nothing
        // can change the list through a.
        this.a = Collections.unmodifiableList(captureConfigs);
    }
}
