/*
 * Registry event that calls onRefreshing and then onRefreshed on the player listener. The owner
 * and the two stored values are kept as fields, but invoke does not pass them on.
 */
package app.dispatch;

import events.ListenerRegistry;

public final class RefreshCallback implements ListenerRegistry.Event {
    public final Object owner;
    public final Object first;
    public final Object second;

    public RefreshCallback(PlayerEventListener.EventTime owner, Object first, Object second) {
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void invoke(Object listener) {
        PlayerEventListener playerListener = (PlayerEventListener) listener;
        playerListener.onRefreshing();
        playerListener.onRefreshed();
    }
}
