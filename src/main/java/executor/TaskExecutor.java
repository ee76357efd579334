/*
 * Holds one shared background pool and the main-thread Handler behind static getters. getInstance
 * and get return the same instance, and getMainHandler and mainThread return the same Handler.
 * Queued background work starts in FIFO order, at most cores tasks at a time.
 */
package executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's shared places to run work: {@link #execute} runs a task on a background pool, and
 * {@link #post} / {@link #postDelayed} run it on the main thread.
 */
public final class TaskExecutor {
    private static final TaskExecutor INSTANCE = new TaskExecutor();
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private final ExecutorService background;

    private TaskExecutor() {
        // Uses at least two threads, even on a one-core device; a device with 8 cores gets 8.
        int cores = Math.max(2, Runtime.getRuntime().availableProcessors());
        AtomicInteger count = new AtomicInteger();
        ThreadFactory factory = runnable -> {
            Thread thread = new Thread(runnable, "task-executor-" + count.incrementAndGet());
            // Daemon threads do not keep the JVM alive.
            thread.setDaemon(true);
            return thread;
        };
        // Core and maximum size are equal and the queue is unbounded, so the pool never grows past
        // cores. Extra tasks wait in the queue instead of being rejected.
        ThreadPoolExecutor pool = new ThreadPoolExecutor(cores, cores, 30L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), factory);
        // Lets even core threads end after 30 idle seconds, so an idle app holds no pool threads.
        pool.allowCoreThreadTimeOut(true);
        background = pool;
    }

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public static TaskExecutor get() {
        return INSTANCE;
    }

    /** The main thread's handler. */
    public static Handler getMainHandler() {
        return MAIN_HANDLER;
    }

    /** The main thread's handler, as {@link #getMainHandler()}. */
    public static Handler mainThread() {
        return MAIN_HANDLER;
    }

    /** Runs task on a background thread. */
    public void execute(Runnable task) {
        background.execute(task);
    }

    /** Runs task on the main thread. */
    public void post(Runnable task) {
        MAIN_HANDLER.post(task);
    }

    /** Runs task on the main thread after delayMillis. */
    public void postDelayed(Runnable task, long delayMillis) {
        MAIN_HANDLER.postDelayed(task, delayMillis);
    }
}
