// Stands in for a CameraX internal observer type as R8 renamed it in the app (e0.i0_2); the app only adds and removes it.
package e0;

/** An observer kept in a registry until it is removed. */
public interface i0_2 {
    /** A surface was used after it had been closed. */
    final class a_2 extends Exception {
        /**
         * Carries only a message and no cause, so the reason must be spelled out in the text.
         */
        public a_2(String message) {
            super(message);
        }
    }
}
