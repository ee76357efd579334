/*
 * Ordinals follow declaration order: EVENT_TYPE_UNKNOWN is 0 and SESSION_START is 1.
 */
package app.backup.callback;

/** Kind of a SessionEvent. */
public enum EventType {
    EVENT_TYPE_UNKNOWN,
    SESSION_START
}
