/*
 * Only holds AudioSettingsListener, whose settings argument is an untyped Object while player info
 * arrives as a PlayerInfo.
 */
package player;

/** Holds the listener type that a player notifies about its settings and its info. */
public final class Player {
    private Player() {
    }

    /** Told when the player's audio settings or its info change. */
    public interface AudioSettingsListener {
        void onSettingsChanged(Object settings);

        void onPlayerInfoChanged(PlayerInfo playerInfo);
    }
}
