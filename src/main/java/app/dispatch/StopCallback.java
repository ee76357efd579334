package app.dispatch;

import common.ListenerList;

public final class StopCallback implements ListenerList.Event {
    public StopCallback(int value, PlayerEventListener.EventTime eventTime, boolean state) {
    }

    /**
     * Forwards a stop to the listener; the constructor arguments are ignored.
     */
    @Override
    public final void invoke(Object listener) {
        ((PlayerEventListener) listener).onStopped();
    }
}
