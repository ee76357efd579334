/*
 * Process-wide holder for the Application, plus unrelated static helpers: precondition checks, an
 * activity liveness test, and zip and unzip of files. When nothing has been stored yet, both the
 * static initializer and getApp look the application up through ActivityThread by reflection. Both
 * then go through init, which fills every alias field and registers with ActivityUtils. The zip
 * helpers share one copy loop, and their streams are closed by try-with-resources.
 */
package app.evlezo;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.belritro.zandroid.projectcore.util.blankj.ActivityUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Holds the application for code that has no Context of its own. The fields are filled by
 * {@link #init(Application)} (the application calls it in onCreate); until then they fall back to
 * the process's current application, so code running before init still finds one.
 *
 * <p>{@code context}, {@code application}, {@code app} and {@code mAppInstance} are the same object
 * under the names the callers use. {@code debug} and {@code isDebug} tell whether the app is built
 * debuggable.
 */
public final class AppContext {
    public static Application context;
    public static Application application;
    public static Application app;
    public static Application mAppInstance;
    public static boolean debug;
    public static boolean isDebug;

    static {
        // Runs when the class is first loaded. If the process already has an application, the
        // fields are filled at once; otherwise they stay null until init or getApp is called.
        Application current = currentApplication();
        if (current != null) {
            init(current);
        }
    }

    private AppContext() {
    }

    /** Stores the application under every name and starts tracking its activities. */
    public static synchronized void init(Application application) {
        // A null application is rejected before any field changes, so an earlier stored value is
        // kept.
        if (application == null) {
            throw new NullPointerException("application");
        }
        context = application;
        AppContext.application = application;
        app = application;
        mAppInstance = application;
        // The flag is read from the installed ApplicationInfo, so it reflects how the package was
        // built.
        boolean debuggable = (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        debug = debuggable;
        isDebug = debuggable;
        ActivityUtils.register(application);
    }

    public static Context getContext() {
        return getApp();
    }

    public static Application getApp() {
        // Lazy path for calls made before init: the application is looked up and stored through
        // init, so later calls return the stored field directly.
        if (application == null) {
            Application current = currentApplication();
            if (current == null) {
                // Reached only when the reflective lookup yields null or fails.
                throw new IllegalStateException("AppContext is used before the application exists");
            }
            init(current);
        }
        return application;
    }

    /** The application ActivityThread knows of, or null when there is none yet. */
    private static Application currentApplication() {
        try {
            // ActivityThread is a hidden platform class, so it is reached by reflection; any
            // lookup or invocation failure becomes null instead of an exception.
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            return (Application) activityThread.getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    /** True when the activity is missing, finishing or destroyed, so it must not be used. */
    public static boolean isDestroyed(Activity activity) {
        // The null test comes first and short-circuits, so no method is called on a null activity.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static void checkState(boolean expression, String message) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }

    /**
     * The same check with the arguments swapped, for callers that pass the message first.
     */
    public static void checkState(String message, boolean expression) {
        checkState(expression, message);
    }

    /**
     * Writes the given files (a directory with everything under it) into one zip archive at
     * zipPath. Each file is stored under its name relative to the path it was listed by.
     */
    public static void zip(String zipPath, List<String> paths) throws IOException {
        File zipFile = new File(zipPath);
        File parent = zipFile.getParentFile();
        // Missing parent folders of the archive are created first. The result of mkdirs is not
        // checked, so a failure shows up as the exception from FileOutputStream.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFile)))) {
            for (String path : paths) {
                File file = new File(path);
                // Paths that do not exist are skipped without notice; the archive is still
                // written, possibly with no entries.
                if (file.exists()) {
                    // The entry name starts from the file's own name, so listing /a/b/photos puts
                    // its contents under photos/.
                    addToZip(out, file, file.getName());
                }
            }
        }
    }

    private static void addToZip(ZipOutputStream out, File file, String entryName) throws IOException {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            // listFiles gives null for a folder that cannot be read. Such a folder is kept, like
            // an empty one, as a single entry whose name ends in /, which marks a directory in the
            // zip format.
            if (children == null || children.length == 0) {
                out.putNextEntry(new ZipEntry(entryName + "/"));
                out.closeEntry();
                return;
            }
            for (File child : children) {
                // Names are joined with /, the zip separator, whatever the platform separator is;
                // a folder photos holding a.jpg gives the entry photos/a.jpg.
                addToZip(out, child, entryName + "/" + child.getName());
            }
            return;
        }
        out.putNextEntry(new ZipEntry(entryName));
        try (InputStream in = new BufferedInputStream(new FileInputStream(file))) {
            // Only the file stream is closed here; the zip stream stays open for the next entry.
            copy(in, out);
        }
        out.closeEntry();
    }

    /**
     * Extracts every entry of zipFile into destDir and returns the files written. An entry whose
     * name would leave destDir (such as "../x") is refused with an IOException.
     */
    public static ArrayList<File> unzip(File zipFile, File destDir) throws IOException {
        ArrayList<File> files = new ArrayList<>();
        // exists is checked first because mkdirs returns false for a folder that already exists.
        if (!destDir.exists() && !destDir.mkdirs()) {
            throw new IOException("Cannot create " + destDir);
        }
        // The trailing separator makes the prefix test exact: with destDir /data/out, a target
        // /data/outside/x does not match.
        String destPath = destDir.getCanonicalPath() + File.separator;
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File target = new File(destDir, entry.getName());
                // Canonical paths resolve .. and symbolic links before the comparison, so an entry
                // named ../x under /data/out resolves to /data/x and is refused.
                if (!target.getCanonicalPath().startsWith(destPath)) {
                    throw new IOException("Zip entry outside the target directory: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                } else {
                    File parent = target.getParentFile();
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    try (OutputStream out = new BufferedOutputStream(new FileOutputStream(target))) {
                        // On a ZipInputStream, read stops at the end of the current entry, so copy
                        // writes exactly one entry's bytes.
                        copy(in, out);
                    }
                    // Only files go into the result; directory entries are created but not
                    // returned.
                    files.add(target);
                }
                // closeEntry moves the stream on so that getNextEntry can read the next header.
                in.closeEntry();
            }
        }
        return files;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        // Copies in 8 KB blocks until read returns -1, which marks the end of the stream or of the
        // current zip entry.
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
