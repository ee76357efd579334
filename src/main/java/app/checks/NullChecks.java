/*
 * Throws NullPointerException carrying the given message when the reference is null and returns
 * quietly otherwise.
 */
package app.checks;

public final class NullChecks {

    public static void checkNotNull(Object reference, String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
    }
}
