/*
 * Only a namespace with no instances; its ResultWaiter exposes a settable CallbackHub callback for
 * the waiting code to fill in.
 */
package session;

import futures.CallbackHub;

/** Runs the camera's 3A (auto focus, exposure, white balance) and waits for its results. */
public final class Camera3AController {
    private Camera3AController() {
    }

    /** Waits for a 3A result; completer completes the pending result when it arrives. */
    public static final class ResultWaiter {
        public CallbackHub.Callback completer;
    }
}
