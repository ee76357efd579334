/*
 * Stores at most one saved thread context with its state. undispatchedCompletion fills it, and
 * then takeThreadContext or clearThreadContext empties it. Whichever of those two runs first gets
 * the state, and the other finds nothing.
 */
package sn

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * A completion that can take over restoring a thread context: when a continuation is resumed
 * without dispatch, the context state saved before the resume is kept here, and whoever finishes
 * first (the completion itself or the resumer) restores it.
 */
open class CompletionHelper {
    private var savedContext: CoroutineContext? = null
    private var savedState: Any? = null

    /** Keeps the thread context state to restore. */
    fun saveThreadContext(context: CoroutineContext, oldState: Any?) {
        savedContext = context
        savedState = oldState
    }

    /**
     * Forgets the saved state. True when it was still saved, so the caller must restore the
     * context itself; false when the completion already took it over.
     */
    fun clearThreadContext(): Boolean {
        // Presence is judged by the context alone, because the saved state may itself be null.
        val hadState = savedContext != null
        savedContext = null
        savedState = null
        return hadState
    }

    /** Takes the saved state for the completion to restore; null when there is none. */
    fun takeThreadContext(): Pair<CoroutineContext, Any?>? {
        // Both fields are cleared before returning, so a second take returns null and a later
        // clear returns false; the context is restored only once.
        val context = savedContext ?: return null
        val state = savedState
        savedContext = null
        savedState = null
        return context to state
    }

    companion object {
        /**
         * The continuation as a [CompletionHelper] holding the saved state, or null when the
         * continuation is not one.
         */
        @JvmStatic
        fun undispatchedCompletion(
            continuation: Continuation<*>,
            context: CoroutineContext,
            oldState: Any?
        ): CompletionHelper? {
            // A continuation of any other type gets no saved state, and the caller keeps the job
            // of restoring the context.
            val completion = continuation as? CompletionHelper ?: return null
            completion.saveThreadContext(context, oldState)
            return completion
        }
    }
}
