package dexload;

import java.io.File;
import java.util.HashSet;

/** Adds split code and native libraries to a running class loader. */
public interface DexInstaller {
    /** Loads the dex in source (optimized into target); returns whether it was installed. */
    boolean installDex(ClassLoader classLoader, File source, File target, boolean flag);

    /** Adds the given native library files to the class loader's library path. */
    void installLibraries(ClassLoader classLoader, HashSet files);
}
