/*
 * Deletes one diary together with its media inside a coroutine that Java code launches. The
 * database delete sits between the view model's loading indicator calls, and the supplied callback
 * runs once the rows are gone.
 */
package app.diary.tasks

import app.tag.DiaryWithMedia
import diary.db.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import repository.DiaryEventDispatcher
import kotlin.coroutines.Continuation

/**
 * Coroutine body that deletes a diary with its media (showing the loading state meanwhile) and
 * then runs [onDone]; constructed and launched from Java. Same steps as DeleteDiaryWithMedia.
 */
class DeleteDiaryTask(
    private val viewModel: DiaryViewModel,
    private val diary: DiaryWithMedia,
    private val onDone: () -> Unit,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.showLoading()
        DiaryEventDispatcher.prepare()
        ServiceLocator.getInstance().db.diaryDao().deleteDiaryWithMedia(diary)
        // If the delete throws, hideLoading and onDone are not reached.
        viewModel.hideLoading()
        // onDone runs after hideLoading in the same coroutine, so the caller's callback sees the
        // indicator already hidden.
        onDone()
    }
}
