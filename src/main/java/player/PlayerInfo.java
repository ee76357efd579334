package player;

/** A snapshot of what a player reports about itself, passed to its listeners. */
public final class PlayerInfo {
}
