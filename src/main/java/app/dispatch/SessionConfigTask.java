/*
 * Registry event that calls onConfigChanged on the player listener passed to invoke and holds no
 * state.
 */
package app.dispatch;

import events.ListenerRegistry;

public final class SessionConfigTask implements ListenerRegistry.Event {
    public SessionConfigTask(PlayerEventListener.EventTime eventTime, int value) {
    }

    @Override
    public final void invoke(Object listener) {
        PlayerEventListener playerListener = (PlayerEventListener) listener;
        playerListener.onConfigChanged();
    }
}
