package fileutil

import android.net.Uri
import app.util.FileUtils2 as AppFileUtils
import java.io.File

/** Conversions between files and URIs. */
object FileUtils2 {
    /** A content URI for [file] from the app's file provider. */
    @JvmStatic
    fun file2Uri(file: File): Uri = AppFileUtils.getUriForFile(file)

    /**
     * The file behind [uri]: the file it resolves to when it can be resolved, otherwise the file
     * at the URI's path (which may not exist).
     */
    @JvmStatic
    fun resolveUri(uri: Uri): File = AppFileUtils.uriToFile(uri) ?: File(uri.path ?: "")
}
