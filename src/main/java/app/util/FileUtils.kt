/*
 * Path and listing helpers built on java.io.File; listFiles walks folders depth first, and
 * copyFile refuses to copy a file onto itself.
 */
package app.util

import java.io.File
import java.io.FileFilter
import java.io.IOException

/**
 * Small file helpers.
 */
object FileUtils {

    /** null for a null or blank path. */
    @JvmStatic
    fun getFileByPath(path: String?): File? = if (path.isNullOrBlank()) null else File(path)

    /**
     * The file at [path], after making sure its parent folder exists, so it can be written to
     * right away.
     */
    @JvmStatic
    fun fileWithParentDirs(path: String): File {
        val file = File(path)
        file.parentFile?.mkdirs()
        return file
    }

    /**
     * Files in [dir] accepted by [filter], also from sub-folders when [recursive]; empty when
     * [dir] is not a readable folder.
     */
    @JvmStatic
    fun listFiles(dir: File?, filter: FileFilter, recursive: Boolean): List<File> {
        val result = ArrayList<File>()
        // listFiles returns null for a non-folder or on an I/O error, which ends here with the
        // empty list.
        val children = dir?.listFiles() ?: return result
        for (child in children) {
            if (filter.accept(child)) result.add(child)
            // A folder is checked by the filter and, separately, descended into, so the files of a
            // rejected folder can still be listed.
            if (recursive && child.isDirectory) result.addAll(listFiles(child, filter, true))
        }
        return result
    }

    /** Copies [src] over [dest], creating its folder; false when src is missing or copying fails. */
    @JvmStatic
    fun copyFile(src: File?, dest: File?): Boolean {
        if (src == null || dest == null || !src.isFile) return false
        // copyTo with overwrite deletes the target first, so copying a file onto itself would
        // destroy it; equal paths therefore count as done.
        if (src.absolutePath == dest.absolutePath) return true
        return try {
            dest.parentFile?.mkdirs()
            src.copyTo(dest, overwrite = true)
            true
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }
}
