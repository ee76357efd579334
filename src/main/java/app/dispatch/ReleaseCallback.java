/*
 * Registry event that reports onOutputRendered to the player listener. The value given at
 * construction is kept in a public field and is not passed to the listener.
 */
package app.dispatch;

import events.ListenerRegistry;

public final class ReleaseCallback implements ListenerRegistry.Event {
    public final Object value;

        public ReleaseCallback(PlayerEventListener.EventTime eventTime, Object value, long timeMillis) {
            this.value = value;
        }

        @Override
        public final void invoke(Object listener) {
            PlayerEventListener playerListener = (PlayerEventListener) listener;
            playerListener.onOutputRendered();
        }
}
