/*
 * Wraps a log session id. The no-argument form holds a null session and passes its state check
 * only below SDK 31. The other forms wrap a platform LogSessionId in a SessionId.
 */
package app.dispatch;

import android.media.metrics.LogSessionId;

import base.Checks;

import common.Platform;

/**
 * Holds an optional log session id.
 */
public final class SessionWrapper {

    public final SessionId session;

    static {
        // The static block builds a no-argument instance only below SDK 31, where its state check
        // succeeds; on SDK 31 and above that constructor fails the check.
        if (Platform.SDK_INT < 31) {
            new SessionWrapper();
        } else {
            int none = SessionId.NONE;
        }
    }

    public SessionWrapper() {
        this((SessionId) null);
        Checks.checkState(Platform.SDK_INT < 31);
    }

    public SessionWrapper(LogSessionId logSessionId) {
        this(new SessionId(logSessionId));
    }

    public SessionWrapper(SessionId sessionId) {
        this.session = sessionId;
    }

    public static final class SessionId {
        public static final int NONE;

        static {
            NONE = 0;
            LogSessionId logSessionId = LogSessionId.LOG_SESSION_ID_NONE;
        }

        public final LogSessionId logSessionId;

        public SessionId(LogSessionId logSessionId) {
            this.logSessionId = logSessionId;
        }

    }
}
