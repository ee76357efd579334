/*
 * Supplies a ThreadFactory whose threads lower their own priority before running the task. They
 * are numbered from one by a shared atomic counter.
 */
package app.evlezo;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Thread creation for the app's background executors. */
public final class Threads {
    private static final AtomicInteger COUNT = new AtomicInteger();

    /** Daemon threads named "background-N" at background priority. */
    public static final ThreadFactory THREAD_FACTORY = runnable -> {
        Thread thread = new Thread(() -> {
            // setThreadPriority changes the calling thread, so it has to run inside the new thread
            // and not in the factory.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            runnable.run();
        }, "background-" + COUNT.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    };

    private Threads() {
    }
}
