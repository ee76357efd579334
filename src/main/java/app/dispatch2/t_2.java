/*
 * Runnable with a kind tag and two untyped slots. Only kind 2 is handled: target is cast to b0.d_2
 * and argument to a CallbackHub callback before the call.
 */
package app.dispatch2;

import futures.CallbackHub;

/**
 * Work run on a camera control's executor, picked by kind. Kind 2 applies the pending capture
 * request options of the b0.d_2 target and completes the callback in argument once they are in
 * effect.
 */
public final class t_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public t_2(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        // Any other kind throws IllegalStateException on whichever executor runs the task, rather
        // than doing nothing.
        if (kind != 2) {
            throw new IllegalStateException("No task of kind " + kind);
        }
        ((b0.d_2) target).a((CallbackHub.Callback) argument);
    }
}
