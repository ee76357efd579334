/*
 * Copies a file into an app-owned exports folder and, on Android 10 and later, also publishes it
 * to MediaStore Downloads. save returns the path of the kept copy, and a failure while publishing
 * never changes that result.
 */
package storage

import android.content.ContentValues
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import app.evlezo.AppContext
import java.io.File

/**
 * Saves an exported file for the user. The kept copy goes to the app's documents "exports" folder
 * (which the app's FileProvider can share); from Android 10 a copy is also published to the public
 * Downloads collection so file managers show it.
 */
object PublicFileSaver {
    /** The kept copy's absolute path, or "" when the file could not be copied. */
    @JvmStatic
    fun save(file: File): String {
        val context = AppContext.getContext()
        // When external files storage is unavailable, getExternalFilesDir returns null, and a
        // Documents folder under the internal files directory is used instead.
        val documents = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
            ?: File(context.filesDir, "Documents")
        val exportDir = File(documents, "exports")
        // If mkdirs returns false and the folder still does not exist, it cannot be made, so there
        // is nowhere to copy to.
        if (!exportDir.exists() && !exportDir.mkdirs()) {
            return ""
        }
        val target = File(exportDir, file.name)
        return try {
            // overwrite replaces an earlier export with the same name. Any exception from the copy
            // returns "" instead of a path.
            file.copyTo(target, overwrite = true)
            publishToDownloads(target)
            target.absolutePath
        } catch (e: Exception) {
            ""
        }
    }

    private fun publishToDownloads(file: File) {
        // API 29 is Android 10, the first level with MediaStore.Downloads and RELATIVE_PATH.
        if (Build.VERSION.SDK_INT < 29) return
        val resolver = AppContext.getContext().contentResolver
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension)
            ?: "application/octet-stream"
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
        }
        try {
            // A null uri means the entry could not be made, so nothing is written.
            val uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values) ?: return
            // use closes both streams, even when the copy throws.
            resolver.openOutputStream(uri)?.use { out -> file.inputStream().use { it.copyTo(out) } }
        } catch (e: Exception) {
            // Publishing is optional; the kept copy is what the app uses.
        }
    }
}
