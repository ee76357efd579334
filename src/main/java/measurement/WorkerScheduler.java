/*
 * Starts its own HandlerThread when constructed and posts every task to that thread's looper, so
 * tasks run one after another in the order posted.
 */
package measurement;

import android.os.Handler;
import android.os.HandlerThread;

/** Runs measurement work, in order, on one worker thread. */
public class WorkerScheduler {
    private final HandlerThread thread;
    private final Handler handler;

    public WorkerScheduler() {
        thread = new HandlerThread("Measurement Worker");
        // The thread must be started before getLooper is called; getLooper returns null for a
        // thread that has not started.
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    /** Queues the task on the worker thread. */
    public void post(Runnable task) {
        handler.post(task);
    }

    /** Throws unless called on the worker thread. */
    public void checkThread() {
        // Identity check against the worker thread: code run through post passes, and any other
        // caller throws.
        if (Thread.currentThread() != thread) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }
}
