// Stands in for CameraX's CaptureConfig as R8 renamed it in the app (e0.e0_2), with its builder and capture callback.
package e0;

import java.util.ArrayList;
import java.util.List;

/** A capture request's settings. */
public final class e0_2 {
    /**
     * The constructor is private and the class has no members of its own, so it only groups its
     * nested builder and callback.
     */
    private e0_2() {
    }

    /** Told how a capture request ended; every callback does nothing unless overridden. */
    public abstract static class b_2 {
        /** The capture completed. */
        public void a() {
        }

        /** The capture failed, with the reason. */
        public void b(String reason) {
        }

        /** The capture was cancelled. */
        public void c() {
        }
    }

    /** Builds a capture request. */
    public static final class a_2 {
        /** The callbacks told how the capture ended. */
        public final List<b_2> e = new ArrayList<>();

        /** Adds a capture callback once. */
        public void b(b_2 callback) {
            // The equals-based contains check keeps one entry per callback, even when b is called
            // twice with the same callback.
            if (!e.contains(callback)) {
                e.add(callback);
            }
        }
    }
}
