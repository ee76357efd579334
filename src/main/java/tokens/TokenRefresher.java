/*
 * Holds the handler, the task and the timing state for a token refresh; logger tags its output
 * with FirebaseAuth.
 */
package tokens;

import android.os.Handler;

import logs.TaggedLogger;

/**
 * Refreshes a token on a schedule. After a failure the delay (in seconds) backs off, and the next
 * refresh time is recorded.
 */
public final class TokenRefresher {
    public static final TaggedLogger logger = new TaggedLogger("TokenRefresher", "FirebaseAuth:");

    /**
     * The handler and refreshTask are fixed at construction, while delaySeconds and
     * nextRefreshMillis are public and can change.
     */
    public final Handler handler;
    public final Runnable refreshTask;
    /** The current delay in seconds; starts at 30. */
    public long delaySeconds = 30L;
    /** When the next refresh is due, in wall-clock milliseconds; 0 before one is scheduled. */
    public long nextRefreshMillis;

    public TokenRefresher(Handler handler, Runnable refreshTask) {
        this.handler = handler;
        this.refreshTask = refreshTask;
    }
}
