/*
 * Wraps one reflective call on a DexPathList object for callers that use the DiaryTagViewModel
 * type, and holds no state but its kind.
 */
package pathelements;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import reflection.AppSettings;
import splitcompat.DiaryTagViewModel;

/**
 * Builds native library path elements by calling the class loader's own
 * DexPathList.makePathElements(List, File, List) through reflection. kind only tells instances
 * apart; every kind builds the same way.
 */
public final class PathElementMaker implements DiaryTagViewModel {
    public final int kind;

    public PathElementMaker(int kind) {
        this.kind = kind;
    }

    @Override
    public Object[] buildPathElements(Object dexPathList, ArrayList<File> directories,
            ArrayList<IOException> suppressed) {
        // The call's result is cast to Object[], so a non-array return throws ClassCastException
        // here; suppressed is the caller's own list and is passed into the call.
        return (Object[]) AppSettings.invokeMethod(dexPathList, "makePathElements",
                List.class, directories, null, List.class, suppressed);
    }
}
