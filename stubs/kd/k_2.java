// Stands in for Play Core's TaskCompletionSource as R8 renamed it in the app (kd.k_2); Play Core is not on Maven Central.
package kd;

/** The producer side of a task: completes a with a result or an exception. */
public final class k_2 {
    public final n_2 a = new n_2();

    /** Fails the task; false when it had already completed. */
    public boolean b(Exception exception) {
        synchronized (a.a) {
            if (a.c) {
                return false;
            }
            a.c = true;
            a.e = exception;
        }
        a.b.b(a);
        return true;
    }

    /** Completes the task with result; false when it had already completed. */
    public boolean c(Object result) {
        synchronized (a.a) {
            if (a.c) {
                return false;
            }
            a.c = true;
            a.d = result;
        }
        a.b.b(a);
        return true;
    }
}
