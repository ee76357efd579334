/*
 * A thin reflective bridge. makeElements hands the file list, the optimized directory and the
 * caller's suppressed list to the path list's makePathElements, then casts the result to an
 * element array.
 */
package zipprocess;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import reflection.AppSettings;

/**
 * Turns code files (zips or apks) into class loader dex elements by calling
 * DexPathList.makePathElements(List, File, List) through reflection, with the optimized
 * directory as the middle argument. kind only tells instances apart.
 */
public final class ZipProcessor {
    public final int kind;

    public ZipProcessor(int kind) {
        this.kind = kind;
    }

    /** The new elements; files that could not be opened add their exception to suppressed. */
    public Object[] makeElements(Object dexPathList, ArrayList<File> files, File optimizedDir,
            ArrayList<IOException> suppressed) {
        // ZipInstaller calls this with a one-file list and treats any entry left in suppressed as
        // a failure.
        return (Object[]) AppSettings.invokeMethod(dexPathList, "makePathElements",
                List.class, files, optimizedDir, List.class, suppressed);
    }
}
