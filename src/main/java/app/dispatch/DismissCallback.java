package app.dispatch;

import common.ListenerList;

public final class DismissCallback implements ListenerList.Event {
    public DismissCallback(PlayerEventListener.EventTime eventTime, boolean state) {
    }

    /**
     * Forwards a dismissal; the constructor arguments are not stored or used.
     */
    @Override
    public final void invoke(Object listener) {
        PlayerEventListener playerListener = (PlayerEventListener) listener;
        playerListener.onDismissed();
    }
}
