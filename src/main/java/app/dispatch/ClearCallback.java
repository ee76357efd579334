package app.dispatch;

import common.ListenerList;

public final class ClearCallback implements ListenerList.Event {
    public ClearCallback(PlayerEventListener.EventTime eventTime, boolean state) {
    }

    /**
     * Clearing is always sent before the clear-changed notice.
     */
    @Override
    public final void invoke(Object listener) {
        PlayerEventListener playerListener = (PlayerEventListener) listener;
        playerListener.onClearing();
        playerListener.onClearChanged();
    }
}
