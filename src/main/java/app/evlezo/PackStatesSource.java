/*
 * Reads and prunes the asset pack folders on the device. listPackDirs finds the per-pack folders
 * under the app's private files directory, and readVersion picks the newest numbered version
 * folder inside one of them, deleting the rest when asked. delete removes a whole tree.
 * VersionSource reads the app's own version code from the package manager.
 */
package app.evlezo;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.util.ArrayList;

/**
 * The asset packs on the device: each pack has a folder files/assetpacks/&lt;pack name&gt; with a
 * sub-folder per pack version (named by the version number). A version belongs to one app
 * version; versionSource tells the current app version.
 */
public final class PackStatesSource {
    public final Context context;
    public final VersionSource versionSource;

    public PackStatesSource(Context context) {
        this.context = context;
        this.versionSource = new VersionSource(context);
    }

    /** The folders of all packs on the device. */
    public ArrayList<File> listPackDirs() {
        ArrayList<File> dirs = new ArrayList<>();
        // listFiles gives null when assetpacks is missing or cannot be read, which results in an
        // empty list.
        File[] children = new File(context.getFilesDir(), "assetpacks").listFiles();
        if (children != null) {
            for (File child : children) {
                // Plain files directly under assetpacks are ignored.
                if (child.isDirectory()) {
                    dirs.add(child);
                }
            }
        }
        return dirs;
    }

    /**
     * The highest version folder number in packDir, -1 when there is none. With deleteOthers the
     * lower version folders are removed on the way.
     */
    public static int readVersion(File packDir, boolean deleteOthers) {
        File[] children = packDir.listFiles();
        int highest = -1;
        File highestDir = null;
        if (children == null) {
            return highest;
        }
        for (File child : children) {
            if (!child.isDirectory()) {
                continue;
            }
            int version;
            try {
                // Folders whose names are not decimal integers are skipped and never deleted, even
                // with deleteOthers.
                version = Integer.parseInt(child.getName());
            } catch (NumberFormatException e) {
                continue;
            }
            // Example with folders 3, 7 and 5 and deleteOthers set: 3 becomes the highest, then 7
            // replaces it and 3 is deleted, then 5 is lower and is deleted. The result is 7, and
            // only folder 7 remains. A second name that parses to the same number, such as 07
            // beside 7, is not higher and is deleted.
            if (version > highest) {
                if (deleteOthers && highestDir != null) {
                    delete(highestDir);
                }
                highest = version;
                highestDir = child;
            } else if (deleteOthers) {
                delete(child);
            }
        }
        return highest;
    }

    /** Deletes file, and everything in it when it is a folder. */
    public static boolean delete(File file) {
        // Children are removed first because File.delete fails on a non-empty folder; for a plain
        // file listFiles gives null and only the file itself is deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // Only the outermost result is returned; a failure deeper in the tree shows up only as
        // this delete returning false.
        return file.delete();
    }

    /** The installed app's version code. */
    public static final class VersionSource {
        private final Context context;

        public VersionSource(Context context) {
            this.context = context;
        }

        public int getVersion() {
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                // getLongVersionCode needs API 28; the int cast keeps the low 32 bits and drops
                // any major version part.
                return (int) info.getLongVersionCode();
            } catch (PackageManager.NameNotFoundException e) {
                // -1 means no version, for a package that cannot be found.
                return -1;
            }
        }
    }
}
