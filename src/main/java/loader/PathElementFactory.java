/*
 * Takes and returns untyped values, so the element type and the contents of both lists are checked
 * only by the implementation.
 */
package loader;

import java.util.ArrayList;

/**
 * Builds class loader path elements (DexPathList elements) for some files; files that cannot be
 * opened add their exception to suppressed.
 */
public interface PathElementFactory {
    Object[] makePathElements(Object dexPathList, ArrayList files, ArrayList suppressed);
}
