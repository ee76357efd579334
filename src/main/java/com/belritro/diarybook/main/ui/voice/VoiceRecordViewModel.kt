/*
 * Holds the current VoiceRecorder and a main-thread amplitude poller for the recording screen, and
 * reports state and loudness to one listener. pauseRecording moves a recorder that is recording to
 * paused. The poller keeps sampling until its callbacks are removed.
 */
package com.belritro.diarybook.main.ui.voice

import android.app.Application
import android.os.Build
import android.os.Handler
import android.os.Looper
import app.observer.StateViewModel
import audio.VoiceRecorder
import com.belritro.zandroid.plugin.api.exceptionreport.ExceptionReport

class VoiceRecordViewModel(application: Application) : StateViewModel(application) {

    val pollInterval = 150L

    interface RecordListener {
        fun onStateChanged(state: Int)
        fun onAmplitudeChanged(amplitude: Int)
    }

    var listener: RecordListener? = null
    var recorder: VoiceRecorder? = null

    fun pauseRecording() {
        // Acts only while recording. Polling stops first, and the listener hears the resulting
        // state even if pausing threw.
        if (recorder?.state == 1) {
            handler.removeCallbacks(amplitudePoller)
            val mediaRecorder = recorder?.mediaRecorder
            if (mediaRecorder != null) {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // not supported on android below N
                        mediaRecorder.pause()
                        recorder?.state = 2
                    } else {
                        recorder?.release()
                    }
                } catch (e: Exception) {
                    ExceptionReport.reportException(e)
                    e.printStackTrace()
                }
            }
            listener?.onStateChanged(recorder?.state ?: 0)
        }
    }

    val handler = Handler(Looper.getMainLooper())
    val amplitudePoller = object : Runnable {
        override fun run() {
            // maxAmplitude is scaled to 0–100 against 32768, so 16384 gives 50. A null recorder, a
            // null MediaRecorder or a failing read all yield 0.
            listener?.onAmplitudeChanged((recorder?.let {
                try {
                    (it.mediaRecorder!!.maxAmplitude / 32768f * 100f).toInt()
                } catch (e: Exception) {
                    ExceptionReport.reportException(e)
                    0
                }
            } ?: 0))
            // Reschedules itself every pollInterval, so it runs until removeCallbacks is called.
            handler.postDelayed(this, pollInterval)
        }
    }
}
