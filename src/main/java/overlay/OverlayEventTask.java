/*
 * Captures an event name and its params at creation and forwards them on run, so delivery can
 * happen later on another thread. Nothing happens if the bridge has no callback by then.
 */
package overlay;

import java.util.Map;

/** Delivers one overlay event through the bridge when run. kind only tells instances apart. */
public final class OverlayEventTask implements Runnable {
    public final int kind;
    private final OverlayBridge bridge;
    private final String eventName;
    private final Map<String, String> params;

    public OverlayEventTask(int kind, OverlayBridge bridge, String eventName, Map<String, String> params) {
        this.kind = kind;
        this.bridge = bridge;
        this.eventName = eventName;
        this.params = params;
    }

    @Override
    public void run() {
        bridge.dispatch(eventName, params);
    }
}
