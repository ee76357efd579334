/*
 * Continuation that turns a finished task into a Boolean, chosen by kind. Kind 13 returns whether
 * the task succeeded.
 */
package app.dispatch2;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/**
 * Continuation of a task chain; kind picks what the result means. Kind 13 (target the remote
 * config being activated): the activation counts as done, TRUE, only when saving the fetched
 * values succeeded; otherwise FALSE.
 */
public final class ResultContinuation implements Continuation<Object, Boolean> {

    public final Object target;
    public final int kind;

    public ResultContinuation(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Boolean then(Task<Object> task) {
        if (kind == 13) {
            // A failed task gives FALSE instead of passing its exception on, so the next step
            // never sees the error.
            return task.isSuccessful();
        }
        // Any other kind throws, which fails the chained task.
        throw new IllegalArgumentException("No continuation for kind " + kind);
    }
}
