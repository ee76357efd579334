/*
 * A time source with one method, which another implementation can replace.
 */
package time;

/** Reads a time in milliseconds. */
public interface Clock {
    long getTime();
}
