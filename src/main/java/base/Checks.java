/*
 * Static guard helpers: each returns normally when its condition holds and otherwise throws, so a
 * precondition takes one line. The class cannot be instantiated.
 */
package base;

import android.os.Looper;

/** Argument and state checks that throw when a condition does not hold. */
public final class Checks {
    private Checks() {
    }

    /**
     * A false expression throws IllegalArgumentException with no message.
     */
    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Same as checkArgument but for object state: IllegalStateException, with no message.
     */
    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    /** Throws IllegalStateException with the message (which may be null) when expression is false. */
    public static void checkState(String message, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }

    /** Returns the reference, or throws NullPointerException when it is null. */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /** Throws unless called on the main thread. */
    public static void checkMainThread() {
        // Compares loopers; myLooper is null on a thread without a looper, which also differs from
        // the main looper and so throws.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }
}
