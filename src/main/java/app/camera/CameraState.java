package app.camera;

/**
 * The state of a camera: its type (1 pending open, 2 opening, 3 open, 4 closing, 5 closed; 0 is no
 * value) and the error that came with it, if any.
 */
public abstract class CameraState {

    public abstract int getType();

    /** The error of this state, or null. */
    public abstract StateError getError();

    /** The name of a state type, e.g. 3 gives "OPEN". */
    public static String typeName(int type) {
        switch (type) {
            case 1:
                return "PENDING_OPEN";
            case 2:
                return "OPENING";
            case 3:
                return "OPEN";
            case 4:
                return "CLOSING";
            case 5:
                return "CLOSED";
            default:
                return "null";
        }
    }

    /** An error a camera reported: a code and the exception behind it, if any. */
    public abstract static class StateError {
        public abstract int getCode();

        /** The cause, or null. */
        public abstract Throwable getCause();
    }
}
