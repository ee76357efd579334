/*
 * The class only holds UpdateListener; its private constructor prevents instances, so nothing here
 * has state or behavior.
 */
package playback;

/** Holds the listener type of the playback update loop. */
public final class PlaybackLoop {
    private PlaybackLoop() {
    }

    /**
     * Receives playback loop updates. The loop reaches it through the other callback interfaces
     * its implementations declare, so this type declares no method of its own.
     */
    public interface UpdateListener {
    }
}
