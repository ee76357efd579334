/*
 * Static helper that passes non-null values through unchanged and throws NullPointerException on
 * null; the private constructor blocks instances.
 */
package checks;

/** Null checks for values handed out by providers. */
public final class NullChecks {
    private NullChecks() {
    }

    /** Returns the provided value, or throws when a provider handed out null. */
    public static <T> T checkProvided(T value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return value;
    }
}
