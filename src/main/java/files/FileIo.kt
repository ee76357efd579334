/*
 * Each write checks its inputs, makes the parent folders, writes and catches IOException. It gives
 * true only when the bytes were written. writeFileFromBytes is a second name for the path form.
 */
package files

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

/** File writes that report success as a boolean instead of throwing; parent folders are created. */
object FileIo {
    /** Copies the whole stream into [file], replacing its content, and closes the stream. */
    @JvmStatic
    fun write(file: File?, input: InputStream?): Boolean {
        if (file == null || input == null) return false
        return try {
            // The result of mkdirs is ignored; a folder that could not be made shows up as an
            // IOException from the write.
            file.parentFile?.mkdirs()
            // use closes both streams even when copying fails, and false means overwrite rather
            // than append.
            input.use { source -> FileOutputStream(file, false).use { source.copyTo(it) } }
            true
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }

    /** Creates (or replaces) the file at [path] with [bytes]; false for a null path or bytes. */
    @JvmStatic
    fun write(path: String?, bytes: ByteArray?): Boolean {
        if (path.isNullOrEmpty() || bytes == null) return false
        return try {
            val file = File(path)
            file.parentFile?.mkdirs()
            file.writeBytes(bytes)
            true
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }

    /** Same as [write] with a path and bytes. */
    @JvmStatic
    fun writeFileFromBytes(path: String?, bytes: ByteArray?): Boolean = write(path, bytes)
}
