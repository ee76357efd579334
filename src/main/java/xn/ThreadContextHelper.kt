/*
 * update and restore are meant as a pair around one piece of work on the same thread. The value
 * update returns carries both the element and the state it replaced, so restore needs nothing
 * else.
 */
package xn

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * Installs a coroutine's thread context on the current thread and restores the previous one.
 * Only [ThreadContextElement]s change thread state; anything else gives [EMPTY_STATE].
 */
object ThreadContextHelper {
    /** Returned by [update] when there is nothing to restore. */
    @JvmField
    val EMPTY_STATE: Any = Any()

    /** Installs the element's thread state for the context; returns what to restore. */
    @JvmStatic
    fun update(context: CoroutineContext, element: Any?): Any? {
        // A null element or any other type fails the safe cast, so no thread state is touched and
        // the shared marker comes back.
        val threadElement = element as? ThreadContextElement<*> ?: return EMPTY_STATE
        return Saved(threadElement, threadElement.updateThreadContext(context))
    }

    /** Puts back the state that [update] replaced. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun restore(context: CoroutineContext, oldState: Any?) {
        // Anything update did not build, including the marker, null or a foreign object, is
        // ignored, so restore does nothing when nothing was installed.
        if (oldState === EMPTY_STATE || oldState !is Saved) {
            return
        }
        (oldState.element as ThreadContextElement<Any?>).restoreThreadContext(context, oldState.state)
    }

    private class Saved(val element: ThreadContextElement<*>, val state: Any?)
}
