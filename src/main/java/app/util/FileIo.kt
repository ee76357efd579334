/*
 * Each writer creates missing parent folders, then writes, and turns an IOException into false
 * after printing it; other exceptions still propagate. Null arguments return false before the disk
 * is touched.
 */
package app.util

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

/**
 * File writes that report success as a boolean instead of throwing.
 */
object FileIo {

    /** Creates (or replaces) the file at [path] with [bytes], making missing parent folders. */
    @JvmStatic
    fun createFile(path: String, bytes: ByteArray): Boolean {
        val file = File(path)
        return try {
            // The mkdirs result is ignored; a folder that could not be made surfaces as the
            // write's IOException.
            file.parentFile?.mkdirs()
            file.writeBytes(bytes)
            true
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }

    /** Writes [text] as UTF-8, appending when [append] is true; parent folders are created. */
    @JvmStatic
    fun writeText(file: File?, text: String?, append: Boolean): Boolean {
        if (file == null || text == null) return false
        return try {
            file.parentFile?.mkdirs()
            // Both use UTF-8; the non-append path truncates any existing content.
            if (append) file.appendText(text) else file.writeText(text)
            true
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }

    /** Copies the whole stream into [file], replacing its content, and closes the stream. */
    @JvmStatic
    fun writeFile(file: File?, input: InputStream?): Boolean {
        if (file == null || input == null) return false
        return try {
            file.parentFile?.mkdirs()
            // use closes the input whether the copy succeeds or throws; the output stream is
            // closed the same way.
            input.use { source ->
                FileOutputStream(file, false).use { target -> source.copyTo(target) }
            }
            true
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }
}
