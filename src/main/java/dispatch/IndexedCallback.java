/*
 * Builds native library path elements by calling a makePathElements method of a DexPathList object
 * through reflection. buildPathElements tries three parameter shapes in a fixed order and invokes
 * the first one that find locates. find walks from the object's class up through its superclasses
 * and makes the match accessible. Problems never escape as exceptions: they are added to the
 * caller's suppressed list, and an empty array is returned.
 */
package dispatch;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import splitcompat.DiaryTagViewModel;

/**
 * Path element builders picked by kind. Kind 10 asks the class loader's DexPathList to make the
 * native library path elements for the directories, with the makePathElements method the
 * platform has: (List, List) first, then (List, File, List), then (List). Reflection failures are
 * added to suppressed and give no elements.
 */
public final class IndexedCallback implements DiaryTagViewModel {
    public final int kind;

    public IndexedCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public Object[] buildPathElements(Object dexPathList, ArrayList<File> directories, ArrayList<IOException> suppressed) {
        if (kind != 10) {
            throw new IllegalStateException("No path element builder of kind " + kind);
        }
        Class<?> type = dexPathList.getClass();
        try {
            Method method = find(type, List.class, List.class);
            if (method != null) {
                return (Object[]) method.invoke(dexPathList, directories, suppressed);
            }
            method = find(type, List.class, File.class, List.class);
            if (method != null) {
                // The (List, File, List) form gets null for its File argument, so only the
                // directories and the suppressed list are passed.
                return (Object[]) method.invoke(dexPathList, directories, null, suppressed);
            }
            method = find(type, List.class);
            if (method != null) {
                return (Object[]) method.invoke(dexPathList, directories);
            }
            suppressed.add(new IOException("No makePathElements method in " + type.getName()));
        } catch (ReflectiveOperationException e) {
            suppressed.add(new IOException("makePathElements failed", e));
        }
        return new Object[0];
    }

    private static Method find(Class<?> type, Class<?>... parameters) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                // getDeclaredMethod sees non-public methods, but only those of this one class,
                // which is why the loop climbs the superclasses itself.
                Method method = c.getDeclaredMethod("makePathElements", parameters);
                method.setAccessible(true);
                return method;
            } catch (NoSuchMethodException ignored) {
                // look in the superclass
            }
        }
        return null;
    }
}
