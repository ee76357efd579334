/*
 * Builds video items for several URIs on the IO dispatcher, dropping failures, then positions them
 * after the current content and adds them together.
 */
package app.diary.tasks

import android.net.Uri
import com.belritro.diarybook.main.ui.diary.DiaryEditActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SendMultipleVideosCoroutine(
    private val activity: DiaryEditActivity,
    private val videoUris: ArrayList<Uri>
) {

    suspend fun run() {
        val items = withContext(Dispatchers.IO) {
            return@withContext videoUris.mapNotNull { uri ->
                DiaryEditActivity.createVideoItem(activity, uri)
            }
        }
        // There is no empty check here, so an empty result still reads the count and passes an
        // empty list to addMedias.
        if (activity.isDestroyed) return
        val startIndex = activity.binding.diaryEditContentLayout.getContentCount()
        // All items share one index: with 4 existing entries, every new video gets position 4.
        items.forEach { item ->
            item.setPosition(startIndex)
        }
        activity.binding.diaryEditContentLayout.addMedias(items)
    }
}
