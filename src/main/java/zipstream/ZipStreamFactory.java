/*
 * ZipInstaller calls hasDexEntry only for files not marked verified. It opens the file with
 * java.util.zip.ZipFile and looks up the classes.dex entry; try-with-resources closes the zip on
 * both paths.
 */
package zipstream;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipFile;

/**
 * Opens code files as zips to check them before they are added to a class loader. kind only
 * tells instances apart.
 */
public final class ZipStreamFactory {
    public final int kind;

    public ZipStreamFactory(int kind) {
        this.kind = kind;
    }

    /** Whether the file is a readable zip holding a classes.dex entry. */
    public boolean hasDexEntry(File zipFile) {
        try (ZipFile zip = new ZipFile(zipFile)) {
            return zip.getEntry("classes.dex") != null;
        } catch (IOException e) {
            // A missing, unreadable or non-zip file throws IOException, which is reported as
            // having no entry rather than passed on.
            return false;
        }
    }
}
