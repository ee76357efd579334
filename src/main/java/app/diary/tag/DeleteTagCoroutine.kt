package app.diary.tag

import app.locator.ServiceLocator
import app.model.DiaryTag
import app.data.DiaryCounter

suspend fun deleteTagCoroutine(tag: DiaryTag, viewModel: DiaryTagViewModel) {
        DiaryCounter.Companion.getInstance()
        val deleted = ServiceLocator.Companion.getInstance().deleteTag(tag)

        // Posts the delete call's result to the loading field.
        viewModel.loading.j(deleted)

}
