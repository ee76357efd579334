/*
 * Fills three roles in one class. As a Supplier, get returns a value chosen by kind from static
 * accessors of imported library classes, falling back to a new FallbackValue. As a
 * NativeLibraryInstaller and SessionHolder, it installs split zip files and adds native library
 * directories to a class loader. The native-library path reaches into the loader's pathList by
 * reflection, merges new parent directories into nativeLibraryDirectories, then writes
 * nativeLibraryPathElements, and it holds the InstallLock class monitor around each write.
 */
package imageprocessing;

import com.google.android.gms.internal.measurement.zznx;
import com.google.android.gms.internal.measurement.zzny;
import com.google.android.gms.internal.measurement.zzop;
import com.google.android.gms.internal.measurement.zzoq;
import com.google.android.gms.internal.measurement.zzpt;
import com.google.android.gms.internal.measurement.zzpz;

import common.FallbackValue;

import fieldaccess.ReflectedField;

import flags.MediaTypes;
import kb.Supplier;

import install.InstallLock;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import pathelements.PathElementMaker;

import reflection.AppSettings;

import splitcompat.DiaryTagViewModel;
import splitcompat.FieldSetter;
import splitcompat.NativeLibraryInstaller;
import splitcompat.PathElementException;
import splitcompat.SessionHolder;

import zipinstall.ZipInstaller;

import zipprocess.ZipProcessor;

import zipstream.ZipStreamFactory;

public final class ValueProvider implements Supplier, NativeLibraryInstaller, SessionHolder {
    public final int kind;

    public ValueProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final void installNativeLibraryPaths(ClassLoader dexClassLoader, HashSet nativeLibrariesDirs) {
        // Uses a PathElementMaker(10) as the element builder; the static overload below accepts
        // any builder of that type.
        installNativeLibraryPaths(dexClassLoader, nativeLibrariesDirs, new PathElementMaker(10));
    }

    @Override
    public final boolean installZipFile(ClassLoader classLoader, File sourceDir, File zipDir, boolean nativeLib) {
        return installZip(classLoader, sourceDir, zipDir, nativeLib);
    }

    public static boolean installZip(
            ClassLoader classLoader, File sourceDir, File zipDir, boolean nativeLib) {
        // Delegates with fixed helpers, a ZipProcessor(12), the "zip" string and a
        // ZipStreamFactory(6), and returns ZipInstaller's boolean result unchanged.
        return ZipInstaller.install(
                classLoader, sourceDir, zipDir, nativeLib, new ZipProcessor(12), "zip", new ZipStreamFactory(6));

    }

    public static void installNativeLibraryPaths(ClassLoader dexClassLoader, HashSet nativeLibrariesDirs, DiaryTagViewModel reflectedPathElementBuilder) {
        // An empty set returns before any reflection, leaving the loader untouched.
        if (nativeLibrariesDirs.isEmpty()) {
            return;
        }
        HashSet parentDirs = new HashSet<>();
        // The loader gets the parent of each entry, not the entry itself. For example, entries
        // a/lib/x and a/lib/y contribute a/lib only once, because the set drops duplicates.
        for (Object directory : nativeLibrariesDirs) {
            parentDirs.add(((File) directory).getParentFile());
        }
        // Both fields are looked up before any change is made, so a lookup that throws leaves the
        // loader as it was.
        Object dexPathList = new ReflectedField(2, dexClassLoader, AppSettings.findField(dexClassLoader, "pathList"), Object.class).get();
        ReflectedField nativeLibraryDirectories = new ReflectedField(2, dexPathList, AppSettings.findField(dexPathList, "nativeLibraryDirectories"), List.class);
        synchronized (InstallLock.class) {
            // Copies the current list, removes directories already present from parentDirs and
            // appends the rest, so existing order is kept and nothing is listed twice. For
            // example, current [A, B] with parents {B, C} becomes [A, B, C].
            ArrayList libraryDirectories = new ArrayList<>((Collection) nativeLibraryDirectories.get());
            parentDirs.removeAll(libraryDirectories);
            libraryDirectories.addAll(parentDirs);
            nativeLibraryDirectories.set(libraryDirectories);
        }
        ArrayList<IOException> suppressedExceptions = new ArrayList<>();
        // Elements are built only for directories not already listed, because parentDirs was
        // trimmed above. The builder receives a list for IOExceptions, and any entry in it makes
        // the install throw PathElementException, by which point the directory list has already
        // been updated.
        Object[] elements = reflectedPathElementBuilder.buildPathElements(dexPathList, new ArrayList<>(parentDirs), suppressedExceptions);
        if (!suppressedExceptions.isEmpty()) {
            PathElementException exception = new PathElementException("Error in makePathElements");
            for (IOException ignored : suppressedExceptions) {
            }
            throw exception;
        }
        synchronized (InstallLock.class) {
            // Writes the built elements into nativeLibraryPathElements under the same lock as the
            // directory update.
            new FieldSetter(
                    AppSettings.findField(dexPathList, "nativeLibraryPathElements"),
                    Object.class,
                    dexPathList).set(Arrays.asList(elements));
        }
    }

    @Override
    public final Object get() {
        // Kinds 3 through 12 each map to one static accessor, and some results are cast to int and
        // boxed; any other kind, including 0 to 2, returns a new FallbackValue.
        switch (kind) {
            case 3:
                {
                    List allTypes = MediaTypes.TYPES;
                    return zzny.zzc();
                }
            case 4:
                {
                    List allTypes = MediaTypes.TYPES;
                    return zznx.zzam();
                }
            case 5:
                {
                    List allTypes = MediaTypes.TYPES;
                    return zznx.zzs();
                }
            case 6:
                {
                    List allTypes = MediaTypes.TYPES;
                    return (int) zzpt.zzb();
                }
            case 7:
                {
                    List allTypes = MediaTypes.TYPES;
                    return (int) zznx.zzn();
                }
            case 8:
                {
                    List allTypes = MediaTypes.TYPES;
                    return zznx.zzax();
                }
            case 9:
                {
                    List allTypes = MediaTypes.TYPES;
                    return zzoq.zzb();
                }
            case 10:
                {
                    List allTypes = MediaTypes.TYPES;
                    return (int) zznx.zzab();
                }
            case 11:
                {
                    List allTypes = MediaTypes.TYPES;
                    return zzpz.zzh();
                }
            case 12:
                {
                    List allTypes = MediaTypes.TYPES;
                    return zzop.zzb();
                }
            default:
                return new FallbackValue();
        }
    }
}
