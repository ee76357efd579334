/*
 * Copies a file into a diary/export folder under the public Downloads directory and returns the
 * path where it should be found. On Android Q and later it writes through a MediaStore Downloads
 * entry; on older versions it writes the file directly.
 */
package app.media2

import android.content.ContentValues
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import app.evlezo.AppContext
import java.io.File
import java.io.FileOutputStream
import java.net.URLConnection

object FileExporter {

    fun exportToDownloads(file: File): String {
        val path: String
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The MIME type is guessed from the file extension, so "notes.txt" gives text/plain;
            // an unknown extension gives null and falls back to application/octet-stream.
            val mimeType = URLConnection.getFileNameMap().getContentTypeFor(file.name)
            val contentValues = ContentValues().apply {
                put(MediaStore.Downloads.DISPLAY_NAME, file.name)
                put(MediaStore.Downloads.MIME_TYPE, mimeType ?: "application/octet-stream")
                put(MediaStore.Downloads.RELATIVE_PATH, "${Environment.DIRECTORY_DOWNLOADS}${File.separator}diary/export/")
            }

            // insert to MediaStore for Downloads directory
            val resolver = AppContext.mAppInstance.contentResolver
            val uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)
            // If insert returns null, nothing is copied, but the path below is still returned.
            if (uri != null) {
                file.inputStream().use {
                    resolver.openOutputStream(uri)!!.use { output ->
                        it.copyTo(output, DEFAULT_BUFFER_SIZE)
                    }
                }
            }
            // Built by hand rather than read back from the inserted entry: for "a.txt" it gives
            // <Downloads>/diary/export/a.txt.
            path = "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path}${File.separator}diary/export/${file.name}"
        } else {
            val downloadsDir = File("${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path}${File.separator}diary/export/")
            // mkdirs creates the missing parent folders too.
            if (!downloadsDir.exists()) downloadsDir.mkdirs()
            val destinationFile = File(downloadsDir, file.name)
            // FileOutputStream truncates any existing file with the same name, so an earlier
            // export is overwritten.
            file.inputStream().use { input ->
                FileOutputStream(destinationFile).use { output ->
                    input.copyTo(output, DEFAULT_BUFFER_SIZE)
                }
            }
            path = destinationFile.path
        }

        return path

    }
}
