/*
 * Namespace for AudioStateHolder; it is never instantiated.
 */
package audio;

/** Audio playback state and the parties that react to it. */
public final class AudioController {
    private AudioController() {
    }

    /** Holds some audio state and applies it when asked. */
    public interface AudioStateHolder {
        /**
         * Each implementation decides what applying its state means.
         */
        void handle();
    }
}
