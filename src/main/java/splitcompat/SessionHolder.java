/*
 * A single-method contract; what the verified flag changes is left to each implementation.
 */
package splitcompat;

import java.io.File;

/** Adds a split's code (a zip or apk) to a class loader; returns whether it is loadable now. */
public interface SessionHolder {
    boolean installZipFile(ClassLoader classLoader, File optimizedDir, File zipFile, boolean verified);
}
