/*
 * Immutable camera state error with a code and an optional cause, compared by value against any
 * CameraState.StateError.
 */
package app.camera;

/** A camera state error with a fixed code and optional cause. */
public final class StateErrorValue extends CameraState.StateError {
    public final int code;
    public final Throwable cause;

    public StateErrorValue(int code, Throwable cause) {
        this.code = code;
        this.cause = cause;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public Throwable getCause() {
        return cause;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Equality goes through getCode and getCause, so any StateError with the same code and an
        // equal cause, or a null cause on both sides, counts as equal.
        if (!(obj instanceof CameraState.StateError)) {
            return false;
        }
        CameraState.StateError other = (CameraState.StateError) obj;
        return code == other.getCode()
                && (cause == null ? other.getCause() == null : cause.equals(other.getCause()));
    }

    @Override
    public int hashCode() {
        // With a null cause only the code part counts: for code 3, 3 ^ 1000003 is 1000000, and
        // that is multiplied by 1000003 with int wraparound.
        return ((code ^ 1000003) * 1000003) ^ (cause == null ? 0 : cause.hashCode());
    }

    @Override
    public String toString() {
        return "StateError{code=" + code + ", cause=" + cause + "}";
    }
}
