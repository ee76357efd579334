/*
 * A no-argument callback, raised for any playback event.
 */
package app.dispatch;

/**
 * Told that something happened in playback.
 */
public interface PlaybackObserver {
    void onEvent();
}
