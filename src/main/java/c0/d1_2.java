// Stands in for an R8-grouped analytics event lambda in the app (c0.d1_2).
package c0;

import common.ListenerList;

/**
 * An analytics event for the listeners, picked by kind. Kind 7 tells each listener that the player
 * was released, with the event time.
 */
public final class d1_2 implements ListenerList.Event {
    /** Implemented by listeners that want to hear about released players. */
    public interface ReleaseListener {
        void onPlayerReleased(Object eventTime);
    }

    /**
     * Passed unchanged to each listener; its type is never checked here.
     */
    public final Object eventTime;
    public final int kind;

    public d1_2(Object eventTime, int kind) {
        this.eventTime = eventTime;
        this.kind = kind;
    }

    @Override
    public void invoke(Object listener) {
        // Listeners that do not implement ReleaseListener are skipped silently, and any kind other
        // than 7 does nothing, so one event can go to a mixed listener list.
        if (kind == 7 && listener instanceof ReleaseListener) {
            ((ReleaseListener) listener).onPlayerReleased(eventTime);
        }
    }
}
