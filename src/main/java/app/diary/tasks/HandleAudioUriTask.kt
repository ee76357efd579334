/*
 * Passes a picked audio Uri on to the audio-insertion coroutine, but only when the hosting diary
 * screen is the edit screen.
 */
package app.diary.tasks

import android.net.Uri
import com.belritro.diarybook.main.ui.diary.DiaryActivity
import com.belritro.diarybook.main.ui.diary.DiaryEditActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Coroutine body run after the user picked an audio file: the edit screen adds it to the diary as
 * an audio item (built off the main thread). Other diary screens cannot add media, so nothing
 * happens there.
 */
class HandleAudioUriTask(
    private val activity: DiaryActivity,
    private val uri: Uri,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The as? cast gives null for every other DiaryActivity, and the task then returns without
        // reading the Uri.
        val editActivity = activity as? DiaryEditActivity ?: return
        SendAudioCoroutine(editActivity, uri).run()
    }
}
