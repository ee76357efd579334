/*
 * w calls run directly on the calling thread; nothing is queued or put off.
 */
package app.dispatch2;

/**
 * Work posted to run later; w runs the given one.
 */
public abstract class t2_2 {

    protected abstract void run();

    public static void w(t2_2 target) {
        target.run();
    }
}
