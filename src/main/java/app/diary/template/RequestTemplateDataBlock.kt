/*
 * Wraps the view model's template request in a suspend lambda type, so Java code can build it as
 * an object and hand it to a coroutine launcher.
 */
package app.diary.template

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * requestTemplateData as a coroutine body that can be constructed and launched from Java.
 */
class RequestTemplateDataCoroutine(
    private val viewModel: DiaryTemplateViewModel,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.requestTemplateData()
    }
}
