/*
 * Maps the three outcomes of a capture request onto one completer. Success completes it with null,
 * failure fails it with an IllegalStateException carrying the reason, and cancellation fails it
 * with a CancellationException.
 */
package app.dispatch2;

import java.util.concurrent.CancellationException;

import futures.CallbackHub;

/** Completes the callback with the outcome of one capture request. */
public final class CompleterCallback extends e0.e0_2.b_2 {
    private final CallbackHub.Callback completer;

    public CompleterCallback(CallbackHub.Callback completer) {
        this.completer = completer;
    }

    @Override
    public void a() {
        // The future carries no value; only the fact of completion matters.
        completer.complete(null);
    }

    @Override
    public void b(String reason) {
        completer.fail(new IllegalStateException("Capture request failed with reason " + reason));
    }

    @Override
    public void c() {
        completer.fail(new CancellationException("Capture request is cancelled because camera is closed"));
    }
}
