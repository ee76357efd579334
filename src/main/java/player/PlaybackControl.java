/*
 * The class only holds Listener; the reason is a plain int code such as PlayerImpl.DEFAULT_CODE,
 * used when no other reason applies.
 */
package player;

/** Holds the listener type that playback controls notify. */
public final class PlaybackControl {
    private PlaybackControl() {
    }

    /** Told when the item being played changes, and why (a reason code). */
    public interface Listener {
        void onItemChanged(MediaEntry item, int reason);
    }
}
