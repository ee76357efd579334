/*
 * Each resume is bracketed by ThreadContextHelper.update and restore. The element's state is
 * installed, the wrapped continuation resumes, and the finally block puts the old state back even
 * if resumption throws. The context reported is always the wrapped continuation's.
 */
package xn

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * A continuation taken over by a dispatcher. It resumes [continuation] with the thread context
 * given by [contextElement] installed for the duration of the call.
 */
class InterceptedContinuation<in T>(
    @JvmField val continuation: Continuation<T>,
    @JvmField val contextElement: Any?
) : Continuation<T> {
    override val context: CoroutineContext
        get() = continuation.context

    override fun resumeWith(result: Result<T>) {
        val oldState = ThreadContextHelper.update(context, contextElement)
        try {
            continuation.resumeWith(result)
        } finally {
            ThreadContextHelper.restore(context, oldState)
        }
    }
}
