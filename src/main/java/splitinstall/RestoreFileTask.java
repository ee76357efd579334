/*
 * A process-wide tap filter kept in static state and synchronized, so taps from different threads
 * share one timeline.
 */
package splitinstall;

import android.os.SystemClock;

/** Guards against repeated taps. */
public final class RestoreFileTask {
    /** Taps closer together than this (milliseconds) count as one. */
    private static final long MIN_INTERVAL_MS = 500L;
    private static long lastClickTime;

    private RestoreFileTask() {
    }

    /**
     * True when this tap follows the last accepted one too quickly to act on; an accepted tap is
     * recorded.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // The zero check always accepts the very first tap. A rejected tap does not move
        // lastClickTime: after an accepted tap at 1000, a tap at 1400 gives true and one at 1800
        // gives false.
        if (lastClickTime != 0L && now - lastClickTime < MIN_INTERVAL_MS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
