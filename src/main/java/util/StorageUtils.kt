package util

import app.evlezo.AppContext

/** Folders where the app keeps its own files. */
object StorageUtils {
    /** The app's folder on external storage, or "" when that storage is not available. */
    @JvmStatic
    fun getStoragePath(): String? = AppContext.getApp().getExternalFilesDir(null)?.path ?: ""

    /** The app's internal files folder, used when there is no external one. */
    @JvmStatic
    fun getFallbackPath(): String = AppContext.getApp().filesDir.path
}
