// Stands in for a Firebase subscriber R8 renamed in the app (xe.b_2): a listener and the executor it is told on.
package xe;

import java.util.concurrent.Executor;

/** Delivers session changes to the listener on the executor. */
public final class b_2 {
    public final Executor a;
    public final bf.j0_2.b_2 b;

    public b_2(Executor executor, bf.j0_2.b_2 listener) {
        this.a = executor;
        this.b = listener;
    }

    /** Tells the listener about the session on the executor. */
    public void c(String sessionId) {
        a.execute(() -> b.a(sessionId));
    }
}
