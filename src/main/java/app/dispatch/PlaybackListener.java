/*
 * A no-argument callback, plus an empty marker type for describing events.
 */
package app.dispatch;

/**
 * Told that something happened in playback.
 */
public interface PlaybackListener {
    void onEvent();

    /** Describes the event a listener is told about. */
    interface EventInfo {
    }
}
