/*
 * Null-tolerant file helpers: file turns a path string into a File, and copy copies one file onto
 * another and reports the outcome as a boolean instead of throwing.
 */
package files

import java.io.File
import java.io.IOException

/** Small file helpers. */
object FileUtils {
    /** The file at [path]; null for a null or blank path. */
    @JvmStatic
    fun file(path: String?): File? = if (path.isNullOrBlank()) null else File(path)

    /**
     * Copies [src] over [dest], creating its folder; false when src is missing or copying fails.
     * Copying a file onto itself succeeds without doing anything.
     */
    @JvmStatic
    fun copy(src: File?, dest: File?): Boolean {
        if (src == null || dest == null || !src.isFile) return false
        // Equal absolute paths return before any copying, so in that case the source is never
        // opened or replaced.
        if (src.absolutePath == dest.absolutePath) return true
        return try {
            // The result of mkdirs is ignored; if the folder is still missing, the copy throws, is
            // caught and returns false.
            dest.parentFile?.mkdirs()
            src.copyTo(dest, overwrite = true)
            true
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }
}
