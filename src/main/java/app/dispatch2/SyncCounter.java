/*
 * Pairs a mutable int count, starting at zero, with a final lock object.
 */
package app.dispatch2;

public final class SyncCounter {

    public final Object lock = new Object();
    public int count = 0;

}
