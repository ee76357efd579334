/*
 * Runs a delayed UI step chosen by an integer kind. Kind 10 casts the target to BasePinActivity
 * and clears its PIN input.
 */
package androidx.appcompat.widget;

import com.belritro.diarybook.main.ui.more.pin.BasePinActivity;

/**
 * A delayed UI step, chosen by kind. Kind 10 clears the typed PIN of a PIN screen, so the dots
 * empty again after a wrong PIN.
 */
public final class c1_2 implements Runnable {
    public final Object target;
    public final int kind;

    public c1_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any other kind throws IllegalArgumentException instead of doing nothing.
        if (kind != 10) {
            throw new IllegalArgumentException("Unknown step kind " + kind);
        }
        ((BasePinActivity) target).clearInput();
    }
}
