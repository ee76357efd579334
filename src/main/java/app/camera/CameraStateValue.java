/*
 * Immutable CameraState value that pairs a required type code with an optional error and provides
 * value-based equality, hashing and text.
 */
package app.camera;

import app.dispatch2.LayoutTypes;

public final class CameraStateValue extends CameraState {

    public final int type;
    public final CameraState.StateError error;

    public CameraStateValue(int type, StateErrorValue stateError) {
        // A type code of 0 counts as missing and throws NullPointerException, while a null error
        // is allowed.
        if (type == 0) {
            throw new NullPointerException("Null type");
        }
        this.type = type;
        this.error = stateError;
    }

    @Override
    public final CameraState.StateError getError() {
        return this.error;
    }

    @Override
    public final int getType() {
        return this.type;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equal to any CameraState implementation whose type matches per LayoutTypes.equalTo and
        // whose errors are both null or equal.
        if (obj != this) {
            if (obj instanceof CameraState) {
                CameraState other = (CameraState) obj;
                if (LayoutTypes.equalTo(this.type, other.getType())) {
                    CameraState.StateError ownError = this.error;
                    CameraState.StateError otherError = other.getError();
                    if (ownError == null) {
                        if (otherError == null) {
                            return true;
                        }
                    } else if (ownError.equals(otherError)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes the type's ordinal with the fixed constant and multiplies, with int overflow
        // wrapping. It then XORs in the error's hash, using 0 for a null error.
        int hash = (LayoutTypes.ordinalOf(this.type) ^ 1000003) * 1000003;
        CameraState.StateError stateError = this.error;
        return hash ^ (stateError == null ? 0 : stateError.hashCode());
    }

    @Override
    public final String toString() {
        return "CameraState{type=" + CameraState.typeName(this.type) + ", error=" + this.error + "}";
    }
}
