/*
 * Handles a picked image by starting a uCrop crop into the app's files directory. onResult picks
 * the first usable source string from the first item, records day or night on the activity, and
 * starts the crop for that activity. A null or empty result, or an item with no source, returns
 * without doing anything.
 */
package imagepick

import android.net.Uri
import app.display.ScreenUtils2
import app.media.MediaItem
import com.belritro.diarybook.main.ui.more.settings.WelcomeImageSettingActivity
import com.yalantis.ucrop.UCrop
import picture.PictureCallback
import java.io.File

/**
 * Receives an image picked for the welcome screen ([isDay] tells which list): the activity is told
 * which list gets it, and the image is cropped to the 9:16 screen shape with uCrop into the app's
 * files; the crop result (request 69) reaches WelcomeImageSettingActivity.onActivityResult, which
 * adds it (unselected) to the stored welcome images and shows the list again. A cancel, or a pick
 * without a source, changes nothing.
 */
class ImageResultCallback(
    private val activity: WelcomeImageSettingActivity,
    private val isDay: Boolean
) : PictureCallback<MediaItem> {
    override fun onCancel() {}

    override fun onResult(result: ArrayList<MediaItem>?) {
        // Only the first picked item is used.
        val item = result?.firstOrNull() ?: return
        // Candidates are tried in this order and the first non-empty one wins. For example, with
        // customName and alias null and thumbnailPath "/x/t.jpg", the thumbnail is cropped.
        val source = listOf(item.customName, item.alias, item.thumbnailPath, item.path)
            .firstOrNull { !it.isNullOrEmpty() } ?: return
        // A plain path is a file; anything else is already a uri (file or content).
        val sourceUri = if (source.startsWith("/")) Uri.fromFile(File(source)) else Uri.parse(source)
        val dir = File(activity.filesDir, "welcome").apply { mkdirs() }
        // The millisecond timestamp gives each crop its own file name.
        val target = File(dir, "welcome_${System.currentTimeMillis()}.jpg")
        // Set before the crop starts, so it is already in place when the crop result comes back to
        // the activity.
        activity.isDayMode = isDay
        val size = ScreenUtils2.screenSize()
        UCrop.of(sourceUri, Uri.fromFile(target))
            .withAspectRatio(9f, 16f)
            .withMaxResultSize(size, size)
            .start(activity)
    }
}

