// Stands in for androidx.media3.exoplayer.ExoPlaybackException as R8 renamed it in the app (k3.m_2).
package k3;

/** A playback failure raised inside the player. */
public class m_2 extends d3.y_2 {
    public m_2(String message, Throwable cause) {
        super(message, cause);
    }
}
