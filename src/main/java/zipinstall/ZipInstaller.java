/*
 * Works through reflection. It reads the class loader's path list and its element array and
 * returns early if the file is already present. It then checks unverified files with
 * ZipStreamFactory, builds new elements with ZipProcessor and writes the enlarged array back with
 * FieldSetter. The array is written only after element creation reports no exceptions, so a
 * failing file leaves the loader as it was.
 */
package zipinstall;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import reflection.AppSettings;
import splitcompat.FieldSetter;
import splitcompat.PathElementException;
import zipprocess.ZipProcessor;
import zipstream.ZipStreamFactory;

/** Appends a code file to a class loader's dex elements (its pathList.dexElements array). */
public final class ZipInstaller {
    private ZipInstaller() {
    }

    /**
     * Returns true when the file is already among the elements or was added. An unverified file
     * (verified false) must be a zip holding classes.dex, otherwise nothing is added and false is
     * returned. fileFieldName names the element's field that holds its file ("zip").
     */
    public static boolean install(ClassLoader classLoader, File optimizedDir, File zipFile,
            boolean verified, ZipProcessor processor, String fileFieldName,
            ZipStreamFactory streamFactory) {
        try {
            Field pathListField = AppSettings.findField(classLoader, "pathList");
            Object dexPathList = pathListField.get(classLoader);
            Field elementsField = AppSettings.findField(dexPathList, "dexElements");
            Object[] elements = (Object[]) elementsField.get(dexPathList);
            // A null element array is treated as empty, so the first file installed on such a
            // loader becomes its only element.
            List<Object> current = elements == null
                    ? new ArrayList<>() : new ArrayList<>(Arrays.asList(elements));
            // Each element's file field is compared with equals, so a File equal by path counts as
            // present and ends the call before any validation or element creation.
            for (Object element : current) {
                Object file = AppSettings.findField(element, fileFieldName).get(element);
                if (zipFile.equals(file)) {
                    return true;
                }
            }
            // This check runs after the duplicate check, so a file already among the elements
            // returns true even when it is unverified and would fail here.
            if (!verified && !streamFactory.hasDexEntry(zipFile)) {
                Log.w("SplitCompat", "Not a loadable code file: " + zipFile);
                return false;
            }
            // Collects per-file errors; one or more means the new elements are dropped and
            // PathElementException is thrown before the field is written.
            ArrayList<IOException> suppressed = new ArrayList<>();
            Object[] added = processor.makeElements(dexPathList,
                    new ArrayList<>(Collections.singleton(zipFile)), optimizedDir, suppressed);
            if (!suppressed.isEmpty()) {
                throw new PathElementException("DexPathList.makeDexElement failed");
            }
            // Added elements go after the existing ones, so the original entries keep their order
            // at the front.
            current.addAll(Arrays.asList(added));
            new FieldSetter(elementsField, Object.class, dexPathList).set(current);
            return true;
        } catch (IllegalStateException | IllegalAccessException e) {
            // Access and state failures are rethrown as IllegalStateException with the file named
            // in the message.
            throw new IllegalStateException("Cannot install " + zipFile, e);
        }
    }
}
