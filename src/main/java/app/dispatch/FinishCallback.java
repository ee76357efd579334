/*
 * Registry event that calls onFinished on the player listener passed to invoke and carries no
 * state.
 */
package app.dispatch;

import events.ListenerRegistry;

public final class FinishCallback implements ListenerRegistry.Event {
    public FinishCallback(int value, PlayerEventListener.EventTime eventTime, boolean state) {
    }

    @Override
    public final void invoke(Object listener) {
        PlayerEventListener playerListener = (PlayerEventListener) listener;
        playerListener.onFinished();
    }
}
