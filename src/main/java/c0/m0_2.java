// Stands in for a CameraX internal capture pipeline as R8 renamed it in the app (c0.m0_2).
package c0;

/**
 * Issues capture requests one at a time: J is the request in flight, I one waiting for it, and H
 * the lock over both.
 */
public abstract class m0_2 {
    /**
     * Final, so every thread synchronizes on the same object.
     */
    public final Object H = new Object();
    /**
     * Public field: writers must hold H themselves.
     */
    public x0_2 I;
    public Object J;

    /** Issues the request. */
    public abstract void f(x0_2 request);
}
