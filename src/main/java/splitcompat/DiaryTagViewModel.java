/*
 * Both the path list and the returned elements are typed only as Object, so callers must know
 * their runtime classes.
 */
package splitcompat;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Builds the class loader path elements (DexPathList elements) for some directories; failures
 * are added to suppressed instead of being thrown.
 */
public interface DiaryTagViewModel {
    Object[] buildPathElements(Object dexPathList, ArrayList<File> directories,
            ArrayList<IOException> suppressed);
}
