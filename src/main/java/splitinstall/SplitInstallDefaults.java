/*
 * Holds the single shared set of defaults; the private constructor keeps INSTANCE the only one.
 */
package splitinstall;

/** The one set of defaults the split install client is built with. */
public final class SplitInstallDefaults {
    public static final SplitInstallDefaults INSTANCE = new SplitInstallDefaults();

    private SplitInstallDefaults() {
    }
}
