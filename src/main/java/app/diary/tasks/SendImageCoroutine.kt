/*
 * Builds an image item from one URI on the IO dispatcher, then places it after the existing
 * content in the activity's content layout.
 */
package app.diary.tasks

import android.net.Uri
import com.belritro.diarybook.main.ui.diary.DiaryEditActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SendImageCoroutine(private val activity: DiaryEditActivity, private val imageUri: Uri) {

    suspend fun run() {
        val diaryMedia = withContext(Dispatchers.IO) {
            return@withContext DiaryEditActivity.createImageItem(activity, imageUri)
        }
        if (diaryMedia == null || activity.isDestroyed) return
        // The position is the current count, so with 3 entries already shown the new image gets
        // position 3.
        diaryMedia.setPosition(activity.binding.diaryEditContentLayout.getContentCount())
        activity.binding.diaryEditContentLayout.addMedias(listOf(diaryMedia))
    }
}
