// Stands in for Crashlytics' BlockingAnalyticsEventLogger as R8 renamed it in the app (le.c_2).
package le;

import java.util.concurrent.TimeUnit;

/** Logs events through a logger, waiting for each in the given time unit. */
public final class c_2 {
    public final i.p_2 a;
    public final TimeUnit b;

    public c_2(i.p_2 logger, TimeUnit unit) {
        this.a = logger;
        this.b = unit;
    }
}
