/*
 * Resolves URIs to local files, makes shareable content URIs from the app's file provider and
 * opens files through them. uriToFile tries a real path first and falls back to a cached copy.
 * openFile gets its content URI from getUriForFile so that another app can read it. Every route
 * uses AppContext.context.
 */
package app.util

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import app.evlezo.AppContext
import java.io.File

/**
 * Conversions between files and URIs, and opening a file in another app.
 */
object FileUtils2 {

    /**
     * The file behind [uri]: file URIs and plain paths directly, content URIs through the media
     * store's data column; a content URI whose provider has no file path is copied into the cache
     * folder under the provider's display name (so its extension stays). Null when it cannot be
     * resolved.
     */
    @JvmStatic
    fun uriToFile(uri: Uri?): File? {
        if (uri == null) return null
        return when (uri.scheme) {
            // A URI without a scheme is treated as a plain path.
            null, "", "file" -> uri.path?.let { File(it) }
            "content" -> {
                try {
                    val resolver = AppContext.context.contentResolver
                    // Document providers may refuse the data column.
                    val path = runCatching {
                        resolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
                            val index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                            if (index >= 0 && cursor.moveToFirst()) cursor.getString(index) else null
                        }
                    }.getOrNull()
                    if (path != null) return File(path)
                    val name = resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
                        val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                        if (index >= 0 && cursor.moveToFirst()) cursor.getString(index) else null
                    } ?: uri.lastPathSegment ?: return null
                    // File(name).name keeps only the last part, so a name like a/b.pdf is copied
                    // as b.pdf straight into the cache folder; an earlier copy with the same name
                    // is overwritten.
                    val copy = File(AppContext.context.cacheDir, File(name).name)
                    // A provider that opens no stream yields null and no file is written.
                    resolver.openInputStream(uri)?.use { input -> copy.outputStream().use { input.copyTo(it) } }
                        ?: return null
                    copy
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            else -> null
        }
    }

    /** A content URI for [file] from the app's file provider ("<package>.FileProvider"). */
    @JvmStatic
    fun getUriForFile(file: File): Uri {
        val context = AppContext.context
        // The authority must match the provider declared for the app; a file outside its
        // configured paths makes getUriForFile throw.
        return FileProvider.getUriForFile(context, context.packageName + ".FileProvider", file)
    }

    /**
     * Opens the file at [path] in an app that can view its type; with [chooser] the user always
     * picks the app. Throws when the file is missing or no app can open it.
     */
    @JvmStatic
    fun openFile(path: String, chooser: Boolean) {
        val file = File(path)
        if (!file.exists()) throw IllegalArgumentException("No file at $path")
        val extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString())
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase()) ?: "*/*"
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(getUriForFile(file), mimeType)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val launch = if (chooser) Intent.createChooser(intent, null) else intent
        // The new-task flag lets startActivity run from a context that is not an activity.
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        AppContext.context.startActivity(launch)
    }
}
