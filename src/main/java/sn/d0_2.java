/*
 * Builds coroutine scopes for click handlers.
 */
package sn;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/** Scopes for work started from click handlers. */
public final class d0_2 {
    private d0_2() {
    }

    /** A new scope on the main thread (a MainScope), not tied to any screen's lifecycle. */
    public static CoroutineScope b() {
        // Each call returns a new scope, and its work runs until whoever holds the scope cancels
        // it.
        return CoroutineScopeKt.MainScope();
    }
}
