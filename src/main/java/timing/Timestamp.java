/*
 * Reads both clocks once, at construction; the elapsed value stays correct if the wall clock is
 * changed later.
 */
package timing;

import android.os.SystemClock;

/** A moment, read in both wall-clock and elapsed (since boot) microseconds when created. */
public final class Timestamp {
    public final long wallMicros;
    public final long elapsedMicros;

    public Timestamp() {
        // This is millisecond wall time times 1000, so its last three digits are always zero.
        wallMicros = System.currentTimeMillis() * 1000L;
        elapsedMicros = SystemClock.elapsedRealtimeNanos() / 1000L;
    }
}
