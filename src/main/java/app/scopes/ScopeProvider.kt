/*
 * Both functions return a new MainScope on every call, so each caller owns its scope and must
 * cancel it.
 */
package app.scopes

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * Scopes for work started from click handlers: a new main-thread scope each time.
 */
object ScopeProvider {
    @JvmStatic
    fun getScope(): CoroutineScope = MainScope()

    @JvmStatic
    fun create(): CoroutineScope = MainScope()
}
