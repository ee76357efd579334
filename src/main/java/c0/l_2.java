// Stands in for CameraX's CameraControl as R8 renamed it in the app (c0.l_2); only its exception type is used.
package c0;

/** Camera control. */
public interface l_2 {
    /** A camera operation was cancelled, e.g. by a newer one or because the camera closed. */
    final class a_2 extends Exception {
        /**
         * Carries only a message and no cause, so the stack trace starts where it is created.
         */
        public a_2(String message) {
            super(message);
        }
    }
}
