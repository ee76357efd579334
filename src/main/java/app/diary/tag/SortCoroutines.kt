/*
 * Two suspend lambdas for the tag sort menu. When run in a coroutine, each one asks the
 * DiaryTagViewModel to reload the tags in its sort order and does nothing else.
 */
package app.diary.tag

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Reloads the tag list sorted by name (coroutine body launched from the sort menu).
 */
class SortByNameCoroutine(
    private val viewModel: DiaryTagViewModel,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.requestTagListDataSortByName()
    }
}

/**
 * Reloads the tag list sorted by time (coroutine body launched from the sort menu).
 */
class SortByTimeCoroutine(
    private val viewModel: DiaryTagViewModel,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.requestTagListDataSortByTime()
    }
}
