package vk;

import android.media.MediaPlayer;

/**
 * Plays a voice item. mediaPlayer is created on the first play; isStopped is true until playback
 * starts and again when it reaches the end (this object is the player's completion listener).
 */
public final class AudioPlayer implements MediaPlayer.OnCompletionListener {
    /** Null until the first play. */
    public MediaPlayer mediaPlayer;
    public boolean isStopped = true;

    @Override
    public void onCompletion(MediaPlayer player) {
        isStopped = true;
    }
}
