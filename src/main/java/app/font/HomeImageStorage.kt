/*
 * Locates the single home header image file in an app-specific pictures folder, creating the
 * folders on the way; hasHomeTopImage only checks whether that file exists.
 */
@file:JvmName("HomeImageStorage")

package app.font

import android.os.Environment
import app.evlezo.AppContext
import java.io.File

fun hasHomeTopImage(): Boolean = File(getHomeTopImagePath()).exists()

// Uses the external pictures folder, or an internal one when external storage is unavailable
fun getHomeTopImagePath(): String {
    val appContext = AppContext.mAppInstance
    var picturesDir: File? = appContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES)

    if (picturesDir == null) {
        picturesDir =
            File(appContext.filesDir.path + File.separator + "Pictures")
    }

    if (!picturesDir.exists()) {
        picturesDir.mkdirs()
    }

    // Creating the folders here lets callers write to the returned path directly; the image file
    // itself is not created.
    val topImageDir = File(picturesDir.path + "/homeTopImage")
    if (!topImageDir.exists()) {
        topImageDir.mkdirs()
    }

    return topImageDir.path + "/top_image"
}
