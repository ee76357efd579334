/*
 * Bridge for callers that pass defaulted coroutine-launch arguments as explicit values plus a bit
 * mask; it maps them onto CoroutineScope.launch.
 */
package coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Launches coroutines with the argument layout of a defaulted call: [mask] bit 1 means no context
 * was given (EmptyCoroutineContext is used), bit 2 means no start was given (DEFAULT is used);
 * otherwise [start] is the ordinal of a CoroutineStart.
 */
object CoroutineLauncher {
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: Int,
        block: suspend CoroutineScope.() -> Unit,
        mask: Int
    ): Job {
        // A null context is treated like an omitted one, e.g. mask 0 with a null context still
        // uses EmptyCoroutineContext.
        val ctx = if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context
        // Example: mask 0 with start 1 picks LAZY, so the job waits until it is started; a start
        // outside the enum throws ArrayIndexOutOfBoundsException.
        val mode = if (mask and 2 != 0) CoroutineStart.DEFAULT else CoroutineStart.values()[start]
        return scope.launch(ctx, mode, block)
    }
}
