package app.util

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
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
     * store's data column; null when it cannot be resolved.
     */
    @JvmStatic
    fun uriToFile(uri: Uri?): File? {
        if (uri == null) return null
        return when (uri.scheme) {
            null, "", "file" -> uri.path?.let { File(it) }
            "content" -> {
                try {
                    AppContext.context.contentResolver.query(
                        uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null
                    )?.use { cursor ->
                        val index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                        if (index >= 0 && cursor.moveToFirst()) cursor.getString(index)?.let { File(it) } else null
                    }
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
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        AppContext.context.startActivity(launch)
    }
}
