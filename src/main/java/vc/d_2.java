package vc;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import coroutines.CoroutineLauncher;

/**
 * Small static helpers the app's code calls under this one name: a state check (m) and the
 * defaulted coroutine launch (C).
 */
public final class d_2 {
    private d_2() {
    }

    /** Throws IllegalStateException when the expression is false. */
    public static void m(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    /**
     * Launches block in scope, with the argument layout of a defaulted launch call; see
     * CoroutineLauncher.launch (mask bit 1: no context given, bit 2: no start given).
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Job C(CoroutineScope scope, CoroutineContext context, int start, Function2 block, int mask) {
        return CoroutineLauncher.launch(scope, context, start, block, mask);
    }
}
