/*
 * A shared, mutable holder of overlay state and the listener; OverlayEventTask calls dispatch when
 * it runs.
 */
package overlay;

import java.util.Map;

/**
 * Passes ad overlay events to the callback registered for the overlay, together with the token of
 * the overlay session.
 */
public final class OverlayBridge {
    /** The token of the latest overlay event; null once the overlay is cleared. */
    public String lastToken;
    /** Receives the events; null when no one listens. */
    public Callback callback;
    /** Whether an overlay is open. */
    public boolean active;

    /** Hands an event to the callback, if there is one. */
    public void dispatch(String eventName, Map<String, String> params) {
        // The field is read into a local once, so the null check and the call use the same
        // listener even if another thread clears the field between them.
        Callback target = callback;
        if (target != null) {
            target.onOverlayEvent(eventName, params);
        }
    }

    /** Hears overlay events such as "onLMDOverlayOpened". */
    public interface Callback {
        void onOverlayEvent(String eventName, Map<String, String> params);
    }
}
