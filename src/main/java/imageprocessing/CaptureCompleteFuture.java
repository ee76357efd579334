/*
 * Mutable pair of a completion callback and a flag recording whether it has been completed.
 */
package imageprocessing;

import futures.CallbackHub;

public final class CaptureCompleteFuture {
    public CallbackHub.Callback<Void> completer;
    public boolean completed;
}
