/*
 * Runs a capture-result check chosen by a kind number that is fixed at construction. Only kind 0
 * has a check, so any other kind fails when a result is tested, not when the object is built.
 */
package app.dispatch2;

import android.hardware.camera2.TotalCaptureResult;

/** Capture result checks, picked by kind. Kind 0 waits for 3A to converge (no torch as flash). */
public final class u0_2 implements l0_2.e_2.a_2 {
    public final int kind;

    public u0_2(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean a(TotalCaptureResult result) {
        if (kind != 0) {
            throw new IllegalStateException("No capture result check of kind " + kind);
        }
        return l0_2.a(result, false);
    }
}
