/*
 * Builds image items for several URIs on the IO dispatcher, dropping failures, then positions them
 * after the current content and adds them to the layout in one call.
 */
package app.diary.tasks

import android.net.Uri
import com.belritro.diarybook.main.ui.diary.DiaryEditActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SendMultipleImagesCoroutine(
    private val activity: DiaryEditActivity,
    private val imageUris: ArrayList<Uri>
) {

    suspend fun run() {
        val items = withContext(Dispatchers.IO) {
            return@withContext imageUris.mapNotNull { item ->
                DiaryEditActivity.createImageItem(activity, item)
            }
        }
        // Returning on an empty list skips both the count lookup and the addMedias call.
        if (items.isEmpty() || activity.isDestroyed) return
        val startIndex = activity.binding.diaryEditContentLayout.getContentCount()
        // Every item gets the same start index: with 2 existing entries and 3 new images, all
        // three get position 2.
        items.forEach { item ->
            item.setPosition(startIndex)
        }
        activity.binding.diaryEditContentLayout.addMedias(items)
    }
}
