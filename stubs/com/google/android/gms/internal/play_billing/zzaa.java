// Stand-in for Google Play Billing's internal preconditions (com.google.android.gms.internal.play_billing.zzaa).
package com.google.android.gms.internal.play_billing;

/** Argument checks. */
public final class zzaa {
    private zzaa() {
    }

    /** Returns the value, or throws NullPointerException with the message when it is null. */
    public static <T> T zzc(T value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }
}
