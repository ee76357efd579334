package app.diary.tag

import diary.db.ServiceLocator
import app.tag.DiaryTag
import qj.DiaryCounter

suspend fun deleteTagCoroutine(tag: DiaryTag, viewModel: DiaryTagViewModel) {
        DiaryCounter.Companion.getInstance()
        val deleted = ServiceLocator.Companion.getInstance().deleteTag(tag)

        // Posts the delete call's result to the loading field.
        viewModel.loading.postValue(deleted)

}
