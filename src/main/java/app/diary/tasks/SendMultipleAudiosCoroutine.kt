/*
 * Builds audio items for several URIs on the IO dispatcher, dropping any URI that yields null,
 * then adds the items one by one to the content layout.
 */
package app.diary.tasks

import android.net.Uri
import com.belritro.diarybook.main.ui.diary.DiaryEditActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SendMultipleAudiosCoroutine(
    private val activity: DiaryEditActivity,
    private val audioUris: ArrayList<Uri>
) {

    suspend fun run() {
        val items = withContext(Dispatchers.IO) {
            return@withContext audioUris.mapNotNull { uri ->
                DiaryEditActivity.createAudioItem(activity, uri)
            }
        }
        // An empty result passes this check, and the loop then adds nothing.
        if (activity.isDestroyed) return
        items.forEach {
            activity.binding.diaryEditContentLayout.addMedia(it)
        }
    }
}
