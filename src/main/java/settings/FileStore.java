/*
 * Resolves a fixed folder under the app's private files directory and creates it at construction;
 * a failure is only logged, so filesDir is always set.
 */
package settings;

import android.content.Context;

import java.io.File;

/** The directory where crash reporting keeps its files, created on first use. */
public final class FileStore {
    public final File filesDir;

    public FileStore(Context context) {
        filesDir = new File(context.getFilesDir(), ".com.google.firebase.crashlytics.files.v2");
        if (!filesDir.exists() && !filesDir.mkdirs()) {
            android.util.Log.w("FirebaseCrashlytics", "Could not create directory " + filesDir);
        }
    }
}
