/*
 * Gives the system wall time in milliseconds through an instance method.
 */
package clock;

/** Clock reading the system wall time. */
public class WallClock {
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
