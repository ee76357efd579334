// Stands in for Play Core's task (com.google.android.play.core.tasks) as R8 renamed it in the app (kd.n_2); Play Core is not on Maven Central.
package kd;

/**
 * The outcome of an asynchronous call: completes once, with a result or an exception. Fields are
 * read and written under the lock a; listeners in b are told outside it.
 */
public final class n_2 {
    /** Lock guarding c, d and e. */
    public final Object a = new Object();
    /** Listeners told once the task completes. */
    public final l_2 b = new l_2();
    /** Whether the task has completed. */
    public boolean c;
    /** The result of a successful task. */
    public Object d;
    /** The failure of a failed task, null on success. */
    public Exception e;

    public boolean isComplete() {
        synchronized (a) {
            return c;
        }
    }

    public boolean isSuccessful() {
        synchronized (a) {
            return c && e == null;
        }
    }

    public Exception getException() {
        synchronized (a) {
            return e;
        }
    }

    /** The result; throws when the task is not complete or failed. */
    public Object getResult() {
        synchronized (a) {
            if (!c) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (e != null) {
                // A failure is thrown here as a plain RuntimeException around e, where Play Core's
                // getResult throws its RuntimeExecutionException.
                throw new RuntimeException(e);
            }
            return d;
        }
    }

    /** Tells listener when the task completes, at once when it already has. */
    public n_2 addOnCompleteListener(l_2.Listener listener) {
        // Listeners run on the thread that completes the task, or on the one adding to a task
        // already done; Play Core runs listeners added without an executor on the main thread.
        b.add(listener);
        boolean complete;
        synchronized (a) {
            complete = c;
        }
        if (complete) {
            b.b(this);
        }
        return this;
    }

    /** Tells listener the result once the task has succeeded. */
    public n_2 addOnSuccessListener(final c_2 listener) {
        return addOnCompleteListener(new l_2.Listener() {
            @Override
            public void onComplete(n_2 task) {
                if (task.isSuccessful()) {
                    listener.onSuccess(task.getResult());
                }
            }
        });
    }

    /** Tells listener the exception once the task has failed. */
    public n_2 addOnFailureListener(final b_2 listener) {
        return addOnCompleteListener(new l_2.Listener() {
            @Override
            public void onComplete(n_2 task) {
                Exception failure = task.getException();
                if (failure != null) {
                    listener.onFailure(failure);
                }
            }
        });
    }
}
