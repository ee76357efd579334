/*
 * Executor that forwards each submitted runnable straight to TaskQueue.dispatch.
 */
package app.executor;

import java.util.concurrent.Executor;

public final class QueueExecutor implements Executor {
    @Override
    public final void execute(Runnable runnable) {
        TaskQueue.dispatch(runnable);
    }
}
