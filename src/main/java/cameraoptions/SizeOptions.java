/*
 * Carries one flag for size selection, set once in the constructor and never changed.
 */
package cameraoptions;

/** Options for picking an output size. */
public final class SizeOptions {
    /** Whether sizes above the usual maximum may be picked. */
    public final boolean highResolutionEnabled;

    public SizeOptions(boolean highResolutionEnabled) {
        this.highResolutionEnabled = highResolutionEnabled;
    }
}
