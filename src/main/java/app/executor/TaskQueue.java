/*
 * Static serial executor. dispatch appends to a deque under one lock and starts a worker thread
 * only when none is running; the worker then drains the deque until it finds it empty.
 * workerRunning is guarded by the same lock as the deque, and this keeps at most one worker alive.
 * StepTask is a separate completion latch for work that other threads wait on.
 */
package app.executor;

import java.util.ArrayDeque;

/**
 * A serial queue: dispatched runnables run one after another, in order, on a single background
 * worker thread that is started when work arrives and ends once the queue is empty.
 */
public final class TaskQueue {

    private static final Object lock = new Object();
    private static final ArrayDeque<Runnable> pending = new ArrayDeque<>();
    private static boolean workerRunning = false;

    private TaskQueue() {
    }

    /** Queues runnable behind all earlier work; an exception it throws does not stop the queue. */
    public static void dispatch(Runnable runnable) {
        if (runnable == null) {
            throw new NullPointerException("runnable");
        }
        synchronized (lock) {
            pending.addLast(runnable);
            // A running worker will pick up the new item, because it exits only after finding the
            // deque empty under this lock.
            if (workerRunning) {
                return;
            }
            workerRunning = true;
        }
        // The thread is started outside the lock. The flag is already set, so a concurrent
        // dispatch cannot start a second worker.
        Thread worker = new Thread(TaskQueue::drain, "TaskQueue");
        worker.setDaemon(true);
        worker.start();
    }

    private static void drain() {
        while (true) {
            Runnable next;
            synchronized (lock) {
                next = pending.pollFirst();
                // The flag is cleared in the same locked block as the empty check, so a dispatch
                // arriving afterwards sees false and starts a new worker, and no item is left
                // waiting.
                if (next == null) {
                    workerRunning = false;
                    return;
                }
            }
            try {
                next.run();
            } catch (RuntimeException e) {
                // A RuntimeException goes to the default handler, when one is set, and the loop
                // moves on to the next item.
                Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
                if (handler != null) {
                    handler.uncaughtException(Thread.currentThread(), e);
                }
            }
        }
    }

    /**
     * One step of queued work: execute does the work, complete marks it done and wakes anyone
     * waiting in awaitCompletion.
     */
    public abstract static class StepTask {
        private boolean completed = false;

        public abstract void execute();

        public final void complete() {
            // Locks the same monitor as the synchronized methods below, so notifyAll reaches
            // threads waiting in awaitCompletion.
            synchronized (this) {
                completed = true;
                notifyAll();
            }
        }

        public final synchronized boolean isCompleted() {
            return completed;
        }

        /** Blocks until complete has been called. */
        public final synchronized void awaitCompletion() throws InterruptedException {
            while (!completed) {
                // wait releases the monitor while blocked, and the loop re-checks the flag after
                // each wakeup, including spurious ones.
                wait();
            }
        }
    }
}
