/*
 * Groups player event interfaces in a class that cannot be instantiated; both listener callbacks
 * default to doing nothing.
 */
package app.media;

/**
 * Player events.
 */
public final class Player {

    private Player() {
    }

    /** Told when the player's state or the playing item's metadata change. */
    public interface AudioSettingsListener {
        default void onStateChanged(int state) {
        }

        default void onMetadataChanged(Object metadata) {
        }
    }
}
