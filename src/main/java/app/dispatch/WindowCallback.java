/*
 * Registry event that reports onItemTransition to the player listener, without passing on the
 * entry or the reason.
 */
package app.dispatch;

import events.ListenerRegistry;

import player.MediaEntry;

public final class WindowCallback implements ListenerRegistry.Event {
    public WindowCallback(PlayerEventListener.EventTime eventTime, MediaEntry item, int reason) {
    }

    @Override
    public final void invoke(Object listener) {
        ((PlayerEventListener) listener).onItemTransition();
    }
}
