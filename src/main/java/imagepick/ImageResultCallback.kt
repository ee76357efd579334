package imagepick

import app.datastore.DataStoreCore
import app.media.MediaItem
import com.belritro.diarybook.main.ui.more.settings.WelcomeImageSettingActivity
import com.belritro.zandroid.plugin.api.exceptionreport.ExceptionReport
import json.JsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import onboarding.WelcomeImageModel
import picture.PictureCallback
import stats.WelcomeImageStore
import java.io.File

/**
 * Receives an image picked for the welcome screen ([isDay] tells which list): the image is copied
 * into the app's files, added (unselected) to the stored welcome images, and the list is shown
 * again. A cancel, or a pick without a file, changes nothing.
 */
class ImageResultCallback(
    private val activity: WelcomeImageSettingActivity,
    private val isDay: Boolean
) : PictureCallback<MediaItem> {
    override fun onCancel() {}

    override fun onResult(result: ArrayList<MediaItem>?) {
        val item = result?.firstOrNull() ?: return
        val source = listOf(item.customName, item.alias, item.thumbnailPath, item.path)
            .firstOrNull { !it.isNullOrEmpty() } ?: return
        MainScope().launch {
            val saved = withContext(Dispatchers.IO) {
                try {
                    val dir = File(activity.filesDir, "welcome").apply { mkdirs() }
                    val target = File(dir, "welcome_${System.currentTimeMillis()}.${File(source).extension.ifEmpty { "jpg" }}")
                    File(source).copyTo(target, overwrite = true)
                    val images = WelcomeImageStore.getImages()
                    images.add(WelcomeImageModel(null, target.path, isDay = isDay, isSelected = false))
                    DataStoreCore.getInstance().putString(WelcomeImageStore.KEY, JsonUtils.toJson(images))
                    true
                } catch (e: Exception) {
                    ExceptionReport.reportException(e)
                    false
                }
            }
            if (saved && !activity.isFinishing && !activity.isDestroyed) {
                if (isDay) activity.mDayImageAdapter.update(true) else activity.mNightImageAdapter.update(false)
            }
        }
    }
}
