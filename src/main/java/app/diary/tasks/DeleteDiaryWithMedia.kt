/*
 * Deletes one diary entry with its media through the DAO while the view model shows its loading
 * indicator, then invokes onDone. DiaryEventDispatcher.prepare() runs before the database call.
 */
package app.diary.tasks

import app.tag.DiaryWithMedia
import com.belritro.diarybook.main.ui.diary.DiaryViewModel
import diary.db.ServiceLocator
import repository.DiaryEventDispatcher

/**
 * Leaf task: delete a diary and its media, then call callback.
 */
internal class DeleteDiaryWithMedia(
    private val viewModel: DiaryViewModel,
    private val diary: DiaryWithMedia,
    private val onDone: () -> Unit
) {

    suspend fun run() {
        viewModel.showLoading()
        DiaryEventDispatcher.prepare()
        ServiceLocator.getInstance().db.diaryDao().deleteDiaryWithMedia(diary)
        viewModel.hideLoading()
        onDone()
    }
}
