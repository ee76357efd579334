package timing;

/** Source of the current time. */
public interface Clock {
    /** Wall-clock time in milliseconds since the epoch. */
    long currentTimeMillis();

    /** Milliseconds since boot, including deep sleep; unaffected by wall-clock changes. */
    long elapsedRealtime();
}
