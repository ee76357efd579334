/*
 * Stops and releases the current MediaRecorder, if one exists, reports any failure and then drops
 * the reference, so later calls do nothing.
 */
package app.media2

import android.app.Application
import android.media.MediaRecorder
import com.belritro.zandroid.plugin.api.exceptionreport.ExceptionReport

class AudioRecorder(application: Application) {

    private var recorder: MediaRecorder? = null
    private var state = 0

    private var path: String = ""


    /**
     * 停止录制语音文件
     */
    fun stopRecording() {
        if (recorder != null) {
            try {
                // The nested try lets the finally release the recorder even when stop throws, and
                // then the outer catch reports it; state becomes 3 only if both stop and release
                // succeed.
                try {
                    recorder!!.stop()
                } finally {
                    recorder!!.release()
                }
                state = 3
            } catch (exp: Exception) {
                ExceptionReport.reportException(exp)
                exp.printStackTrace()
            }
            recorder = null
        }
    }

}
