/*
 * Registry event that calls onDismissed on the player listener passed to invoke and carries no
 * state of its own.
 */
package app.dispatch;

import events.ListenerRegistry;

public final class DismissCallback implements ListenerRegistry.Event {
    public DismissCallback(PlayerEventListener.EventTime eventTime, boolean state) {
    }

    @Override
    public final void invoke(Object listener) {
        PlayerEventListener playerListener = (PlayerEventListener) listener;
        playerListener.onDismissed();
    }
}
