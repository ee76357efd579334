// Stands in for CameraX's CameraAccessExceptionCompat as R8 renamed it in the app (x.f_2).
package x;

/** The camera could not be accessed; reason is a CameraAccessException reason code. */
public final class f_2 extends Exception {
    /**
     * Fixed at construction to the reason passed in; the message goes to Exception and is read
     * back through getMessage.
     */
    public final int a;

    public f_2(int reason, String message) {
        super(message);
        this.a = reason;
    }
}
