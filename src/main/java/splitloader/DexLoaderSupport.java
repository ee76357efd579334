/*
 * Static pass-throughs that hand the installing of split code and native libraries to
 * ValueProvider. The private constructor keeps the class from being instantiated.
 */
package splitloader;

import java.io.File;
import java.util.HashSet;

import imageprocessing.ValueProvider;
import splitcompat.DiaryTagViewModel;

/** Adds split code and native libraries to a running class loader. */
public final class DexLoaderSupport {
    private DexLoaderSupport() {
    }

    /**
     * Adds the code file (zip) to the class loader, optimized into optimizedDir; an unverified file
     * must hold classes.dex. Returns whether the code is loadable now.
     */
    public static boolean loadDex(ClassLoader classLoader, File optimizedDir, File zipFile, boolean verified) {
        // The result and the rule for verified files come wholly from ValueProvider.installZip;
        // this method adds no checks of its own.
        return ValueProvider.installZip(classLoader, optimizedDir, zipFile, verified);
    }

    /** Adds the directories of the native library files to the class loader's library path. */
    public static void installLibraries(ClassLoader classLoader, HashSet files, DiaryTagViewModel elementBuilder) {
        // files is a raw HashSet that is passed on unchanged, and elementBuilder is handed to
        // ValueProvider as is.
        ValueProvider.installNativeLibraryPaths(classLoader, files, elementBuilder);
    }
}
