/*
 * Holds one MediaRecorder and its state; after release, mediaRecorder is null and state is 3.
 */
package audio

import android.content.Context
import android.media.MediaRecorder

/**
 * One voice recording: the MediaRecorder writing it, the output file and the recording state
 * (0 idle, 1 recording, 2 paused, 3 finished).
 */
class VoiceRecorder(val context: Context) {
    var state: Int = 0
    var mediaRecorder: MediaRecorder? = null
    var filePath: String = ""

    /**
     * Stops and releases the recorder; the state becomes 3 (finished). A recorder that was never
     * started cannot be stopped, so only its release happens then.
     */
    fun release() {
        // Without a recorder nothing happens, and state stays as it was.
        val recorder = mediaRecorder ?: return
        try {
            if (state == 1 || state == 2) {
                recorder.stop()
            }
        } catch (e: RuntimeException) {
            // stop() throws when nothing was recorded yet; the file is then unusable anyway.
            e.printStackTrace()
        } finally {
            // In finally, so the recorder is released and cleared even when stop throws; a second
            // release then returns early.
            recorder.release()
            mediaRecorder = null
            state = 3
        }
    }
}
