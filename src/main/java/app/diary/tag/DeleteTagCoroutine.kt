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

/**
 * Coroutine body that TagDeleteClickListener launches on the shared scope: runs
 * deleteTagCoroutine for the tag. The third argument is the completion slot of the launch call's
 * layout; it is not used.
 */
class DeleteTagCoroutine(
    private val tag: DiaryTag,
    private val viewModel: DiaryTagViewModel,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        deleteTagCoroutine(tag, viewModel)
    }
}
