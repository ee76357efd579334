/*
 * Keeps a reference to the running future so the timeout can reach it and cancel it.
 */
package app.camera;

import java.util.concurrent.Future;

/**
 * A timeout scheduled for a running future; when it fires, the future is cancelled.
 */
public final class TimeoutTask {
    public final Future<?> future;

    public TimeoutTask(Future<?> future) {
        this.future = future;
    }
}
