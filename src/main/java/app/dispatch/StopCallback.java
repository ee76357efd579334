/*
 * Registry event that calls onStopped on the player listener passed to invoke and keeps no state.
 */
package app.dispatch;

import events.ListenerRegistry;

public final class StopCallback implements ListenerRegistry.Event {
    public StopCallback(int value, PlayerEventListener.EventTime eventTime, boolean state) {
    }

    @Override
    public final void invoke(Object listener) {
        ((PlayerEventListener) listener).onStopped();
    }
}
