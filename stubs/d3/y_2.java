// Stands in for androidx.media3.common.PlaybackException as R8 renamed it in the app (d3.y_2).
package d3;

/** An error that stopped playback. */
public class y_2 extends Exception {
    public y_2(String message, Throwable cause) {
        super(message, cause);
    }
}
