/*
 * A single-method contract; the file set is a raw HashSet, so its element type goes unchecked.
 */
package splitcompat;

import java.util.HashSet;

/** Adds the directories holding a split's native libraries to a class loader's search path. */
public interface NativeLibraryInstaller {
    void installNativeLibraryPaths(ClassLoader classLoader, HashSet nativeLibraryFiles);
}
