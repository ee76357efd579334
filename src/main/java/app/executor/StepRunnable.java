/*
 * Runs one TaskQueue.StepTask as a Runnable: execute first, then complete, which is skipped if
 * execute throws.
 */
package app.executor;

public final class StepRunnable implements Runnable {
    public final TaskQueue.StepTask task;

    public StepRunnable(TaskQueue.StepTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        TaskQueue.StepTask task = this.task;
        task.execute();
        task.complete();
    }
}
