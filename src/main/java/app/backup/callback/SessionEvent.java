/*
 * Immutable once built; the two data fields are typed Object, so the constructor accepts any
 * value, null included, without checks.
 */
package app.backup.callback;

/**
 * A session event as written by SessionEventEncoder: its type plus the session data and
 * application info, which the encoder context writes with the encoders registered for them.
 */
public final class SessionEvent {
    public final EventType eventType;
    public final Object sessionData;
    public final Object applicationInfo;

    public SessionEvent(EventType eventType, Object sessionData, Object applicationInfo) {
        this.eventType = eventType;
        this.sessionData = sessionData;
        this.applicationInfo = applicationInfo;
    }
}
