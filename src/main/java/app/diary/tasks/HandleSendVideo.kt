/*
 * Builds a video media item from a URI on the IO dispatcher and appends it to the edit activity's
 * content layout. Nothing is added if creation yields null or the activity was destroyed while
 * loading.
 */
package app.diary.tasks

import android.net.Uri
import app.tag.DiaryMedia
import com.belritro.diarybook.main.ui.diary.DiaryEditActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class HandleSendVideo(
    private val activity: DiaryEditActivity,
    private val uri: Uri
) {
    suspend fun run() {
        val diaryMedia = withContext(Dispatchers.IO) {
            VideoMediaLoader(activity, uri).load()
        }
        if (diaryMedia == null) return
        if (activity.isDestroyed) return
        // Setting the position to the current content count places the video after all existing
        // items.
        diaryMedia.setPosition(activity.binding.diaryEditContentLayout.contentCount)
        activity.binding.diaryEditContentLayout.addContents(
            listOf(diaryMedia)
        )
    }

    internal class VideoMediaLoader(
        private val activity: DiaryEditActivity,
        private val uri: Uri
    ) {
        suspend fun load(): DiaryMedia? {
            return DiaryEditActivity.createVideoItem(activity, uri)
        }
    }
}
