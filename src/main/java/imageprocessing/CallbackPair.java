/*
 * Abstract holder that pairs an executor with the listeners for saved images and saved raw output;
 * subclasses supply all three.
 */
package imageprocessing;

import camera.SaveRequest;

import java.util.concurrent.Executor;

public abstract class CallbackPair {
    public abstract Executor getExecutor();

    public abstract SaveRequest.OnImageSavedListener getPolicy();

    public abstract SaveRequest.OnRawSavedListener getLimits();
}
