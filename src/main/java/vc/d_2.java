package vc;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import coroutines.CoroutineLauncher;

/**
 * Small static helpers the app's code calls under this one name: state and argument checks (m, f),
 * the defaulted coroutine launch (C) and running a coroutine to its end from blocking code (E).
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

    /** Throws IllegalArgumentException when the expression is false. */
    public static void f(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Runs the suspending block on the calling thread until it finishes and returns its result. An
     * interrupt while waiting is passed on as an IllegalStateException, with the thread's
     * interrupt flag set again.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object E(Function2 block) {
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException("Interrupted while running a coroutine", e);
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
