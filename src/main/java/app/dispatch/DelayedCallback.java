/*
 * Registry event that passes the owner event time, index and timestamp, all fixed at construction,
 * to the player listener's onCountReported.
 */
package app.dispatch;

import events.ListenerRegistry;

public final class DelayedCallback implements ListenerRegistry.Event {
    public final PlayerEventListener.EventTime owner;
    public final int index;
    public final long timestamp;

    public DelayedCallback(PlayerEventListener.EventTime owner, int index, long timestamp, long elapsed) {
        this.owner = owner;
        this.index = index;
        this.timestamp = timestamp;
    }

    @Override
    public final void invoke(Object listener) {
        long timestamp = this.timestamp;
        ((PlayerEventListener) listener).onCountReported(this.owner, this.index, timestamp);
    }
}
