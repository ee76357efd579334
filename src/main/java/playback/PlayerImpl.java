/*
 * A holder of constants; the private constructor prevents instances.
 */
package playback;

/** The player's constants. */
public final class PlayerImpl {
    /** The reason code used when no other reason applies. */
    public static final int DEFAULT_CODE = 0;

    private PlayerImpl() {
    }
}
