/*
 * Three send priorities. Their ordinal order is DEFAULT, VERY_LOW, HIGHEST, which does not follow
 * urgency.
 */
package transport;

/** How urgently an event should be sent. */
public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
