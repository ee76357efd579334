/*
 * Each pick registers a fresh key with the activity's ActivityResultRegistry, launches the system
 * content picker, and turns the returned content uri into a one-item list for the callback. Calls
 * always go onStart first, then exactly one of onResult or onCancel. getPictureDirectory is
 * separate and only resolves a folder for saved images.
 */
package picture

import android.net.Uri
import android.os.Environment
import android.provider.OpenableColumns
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.evlezo.AppContext
import app.media.MediaItem
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

/**
 * Picks one image with the system picker and hands it to a [PictureCallback] as a [MediaItem]
 * whose path, uri and thumbnailPath are the picked content uri.
 */
object PictureUtils {
    /**
     * Numbers each pick, so two picks in flight never register the same registry key.
     */
    private val requestCount = AtomicInteger()

    /** Picks one image for the screen's default image slot. */
    @JvmStatic
    fun launchSelectorDefault(activity: ComponentActivity, callback: PictureCallback<MediaItem>) {
        pick(activity, "image/*", callback)
    }

    /** Picks one image. */
    @JvmStatic
    fun pickImage(activity: ComponentActivity, callback: PictureCallback<MediaItem>) {
        pick(activity, "image/*", callback)
    }

    /**
     * Where the app keeps images it writes (the app's pictures folder on external storage, or in
     * internal storage when external storage is unavailable); created when missing.
     */
    @JvmStatic
    fun getPictureDirectory(): String {
        val context = AppContext.getContext()
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            ?: File(context.filesDir, Environment.DIRECTORY_PICTURES)
        if (!dir.exists()) dir.mkdirs()
        return dir.path
    }

    private fun pick(activity: ComponentActivity, mimeType: String, callback: PictureCallback<MediaItem>) {
        callback.onStart()
        // The first pick after start gives the key "picture_pick_1", the next "picture_pick_2",
        // and so on.
        val key = "picture_pick_" + requestCount.incrementAndGet()
        // Declared before register so the result lambda can refer to the launcher and unregister
        // it.
        var launcher: ActivityResultLauncher<String>? = null
        // Registered without a lifecycle owner, so nothing releases the key on its own; the first
        // line of the lambda unregisters it once the result arrives.
        launcher = activity.activityResultRegistry.register(key, ActivityResultContracts.GetContent()) { uri ->
            launcher?.unregister()
            if (uri == null) {
                callback.onCancel()
            } else {
                callback.onResult(arrayListOf(mediaItemOf(activity, uri)))
            }
        }
        launcher.launch(mimeType)
    }

    private fun mediaItemOf(activity: ComponentActivity, uri: Uri): MediaItem {
        val item = MediaItem()
        item.path = uri.toString()
        item.uri = uri.toString()
        item.thumbnailPath = uri.toString()
        item.mimeType = activity.contentResolver.getType(uri)
        // The size column is read only when the provider returns a cursor with a non-null first
        // value; otherwise size keeps the MediaItem default.
        activity.contentResolver.query(uri, arrayOf(OpenableColumns.SIZE), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                item.size = cursor.getLong(0)
            }
        }
        // The time of the pick, not the time the media was made.
        item.timestamp = System.currentTimeMillis()
        return item
    }
}
