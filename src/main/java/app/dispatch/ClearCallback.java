/*
 * Registry event that calls onClearing and then onClearChanged, in that order, on the player
 * listener passed to invoke.
 */
package app.dispatch;

import events.ListenerRegistry;

public final class ClearCallback implements ListenerRegistry.Event {
    public ClearCallback(PlayerEventListener.EventTime eventTime, boolean state) {
    }

    @Override
    public final void invoke(Object listener) {
        PlayerEventListener playerListener = (PlayerEventListener) listener;
        playerListener.onClearing();
        playerListener.onClearChanged();
    }
}
