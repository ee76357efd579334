/*
 * Holds only the INIT_MARKER constant; the private constructor prevents instances.
 */
package tracing;

/** Tracing support for the emoji font loading; reading INIT_MARKER makes sure it is loaded. */
public final class TraceSupport {
    public static final int INIT_MARKER = 0;

    private TraceSupport() {
    }
}
