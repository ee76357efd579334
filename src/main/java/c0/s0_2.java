// Stands in for a CameraX internal class as R8 renamed it in the app (c0.s0_2).
package c0;

/** Holder of the nested action type j. */
public final class s0_2 {
    /**
     * Not instantiable; exists only to hold interface j.
     */
    private s0_2() {
    }

    /** An action run from the app's task queue through b. */
    public interface j {
        /**
         * No arguments or result; implementations carry their own state.
         */
        void b();
    }
}
