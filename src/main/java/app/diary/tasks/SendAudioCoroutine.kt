/*
 * Builds an audio item from one URI on the IO dispatcher, then adds it to the activity's content
 * layout if the item was created and the activity still exists.
 */
package app.diary.tasks

import android.net.Uri
import com.belritro.diarybook.main.ui.diary.DiaryEditActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SendAudioCoroutine(private val activity: DiaryEditActivity, private val audioUri: Uri) {

    suspend fun run() {
        val audioDiaryMedia = withContext(Dispatchers.IO) {
            return@withContext DiaryEditActivity.createAudioItem(activity, audioUri)
        }
        if (audioDiaryMedia == null || activity.isDestroyed) return
        activity.binding.diaryEditContentLayout.addMedia(audioDiaryMedia)
    }
}
