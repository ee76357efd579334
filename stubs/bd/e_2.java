// Stands in for Play Core's remote task (a call run once the service is bound) as R8 renamed it in the app (bd.e_2); Play Core is not on Maven Central.
package bd;

import kd.k_2;

/**
 * A call to a bound Play Core service. Run it once the service is connected; an exception thrown
 * by a() fails the task source given at construction.
 */
public abstract class e_2 implements Runnable {
    /** The task source this call completes or fails, may be null. */
    public final k_2 b;

    public e_2(k_2 source) {
        this.b = source;
    }

    /** Makes the remote call. */
    public abstract void a();

    /** Fails the task source, when there is one. */
    public final void fail(Exception exception) {
        if (b != null) {
            b.b(exception);
        }
    }

    @Override
    public final void run() {
        try {
            a();
        } catch (Exception exception) {
            fail(exception);
        }
    }
}
