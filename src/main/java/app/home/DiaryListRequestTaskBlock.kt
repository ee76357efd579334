/*
 * Wraps the home list reload as a suspend lambda object that Java can create with a constructor.
 * The completion argument is accepted only to match that constructor shape.
 */
package app.home

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * diaryListRequestTask as a coroutine body that Java code can construct and launch; the last
 * argument is the unused completion slot of such bodies.
 */
class DiaryListRequestTask(
    private val needReloadDatabase: Boolean,
    private val viewModel: HomeViewModel,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * Runs the reload in the caller's coroutine; the scope is not used.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        diaryListRequestTask(needReloadDatabase, viewModel)
    }
}
