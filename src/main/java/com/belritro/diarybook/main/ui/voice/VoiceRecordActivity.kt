/*
 * Records a voice note and returns its name and file path to the caller. Taps on the record button
 * act on the state held in the view model's VoiceRecorder (0 not recording, 1 recording, 2
 * paused): from 0 a MediaRecorder is built and started, from 1 it is paused, and from 2 it is
 * resumed. Each state change comes back through onStateChanged to update the buttons and the wave
 * animation. The view model's poller feeds onAmplitudeChanged, which adds wave points. A separate
 * one-second timer counts elapsed seconds. Cancel deletes the file and resets everything, while OK
 * releases the recorder and asks for a name.
 */
package com.belritro.diarybook.main.ui.voice

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.PointF
import android.media.MediaRecorder
import android.os.Build
import android.os.Bundle
import android.view.View
import audio.VoiceRecorder
import com.google.android.gms.internal.ads.r_2
import com.belritro.diary.journal.R
import com.belritro.diarybook.base.DiaryBaseActivity
import com.belritro.diarybook.main.databinding.VoiceRecordBinding
import com.belritro.diarybook.main.ui.dialog.VoiceNameDialog
import com.belritro.zandroid.plugin.api.exceptionreport.ExceptionReport
import com.belritro.zandroid.projectcore.util.blankj.LogUtils as ThrowableLogger
import com.belritro.zandroid.projectcore.util.blankj.ToastUtils
import util.storage.getDataDir as getStoragePath
import java.io.File

/**
 * 录音界面 - 录制语音并返回语音名称和文件路径
 */
class VoiceRecordActivity : DiaryBaseActivity<VoiceRecordBinding, VoiceRecordViewModel>(), View.OnClickListener, VoiceRecordViewModel.RecordListener {

    override fun isToolbarVisible(): Boolean = false

    override fun shouldUseStatusBarStyle(): Boolean = true

    override fun getLayoutId(): Int = R.layout.au

    /**
     * The activity itself is the click listener for all three buttons, and onClick tells them
     * apart by view id.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        binding.closeBtn.setOnClickListener(this@VoiceRecordActivity)
        binding.recordBtn.setOnClickListener(this@VoiceRecordActivity)
        binding.okBtn.setOnClickListener(this@VoiceRecordActivity)
    }
    /**
     * States arrive from this activity and from the view model's pauseRecording. State 3 updates
     * the buttons and texts but leaves the wave runnable as it is.
     */
    override fun onStateChanged(state: Int) {
        when (state) {
            0 -> {
                // 未录音
                binding.recordBtn.setImageResource(R.drawable.n8)
                binding.closeBtn.visibility = View.INVISIBLE
                binding.okBtn.visibility = View.INVISIBLE
                val waveView = binding.voiceWaveView
                // Going back to idle clears the points and rewinds the x cursor to 0, so the next
                // recording draws from the left edge. invalidate then redraws the now empty wave.
                waveView.points.clear()
                waveView.currentX = 0f
                waveView.invalidate()
                waveView.waveHandler.removeCallbacks(waveView.waveRunnable)
                binding.startTipText.visibility = View.VISIBLE
                binding.recordDuringTime.visibility = View.INVISIBLE
            }
            1 -> {
                // 录音中
                binding.recordBtn.setImageResource(R.drawable.n9)
                binding.closeBtn.visibility = View.VISIBLE
                binding.okBtn.visibility = View.VISIBLE
                binding.startTipText.visibility = View.INVISIBLE
                binding.recordDuringTime.visibility = View.VISIBLE
                val waveView = binding.voiceWaveView
                // Posting waveRunnable starts the wave view's redraw loop. States 0 and 2 remove
                // it again.
                waveView.waveHandler.post(waveView.waveRunnable)
            }
            2 -> {
                // 已暂停
                binding.recordBtn.setImageResource(R.drawable.n_)
                binding.closeBtn.visibility = View.VISIBLE
                binding.okBtn.visibility = View.VISIBLE
                binding.startTipText.visibility = View.INVISIBLE
                binding.recordDuringTime.visibility = View.VISIBLE
                val waveView = binding.voiceWaveView
                waveView.waveHandler.removeCallbacks(waveView.waveRunnable)
            }
            3 -> {
                binding.recordBtn.setImageResource(R.drawable.n8)
                binding.closeBtn.visibility = View.VISIBLE
                binding.okBtn.visibility = View.VISIBLE
                binding.startTipText.visibility = View.INVISIBLE
                binding.startTipText.visibility = View.INVISIBLE
                binding.recordDuringTime.visibility = View.VISIBLE
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.g6 -> {
                //取消
                viewModel.handler.removeCallbacks(viewModel.amplitudePoller)
                val recorder = viewModel.recorder
                if (recorder != null) {
                    val state = recorder.state
                    // Only a recorder that is recording or paused is released. The file is deleted
                    // if it exists, and the state is forced to 0 so the next record tap takes the
                    // fresh-start branch.
                    if (state == 1 || state == 2) {
                        recorder.release()
                    }
                    val file = File(recorder.filePath)
                    recorder.state = 0
                    if (file.exists()) {
                        file.delete()
                    }
                }
                // Reports the state, normally 0, so the UI returns to idle. If the listener has
                // not been set yet, nothing is redrawn.
                viewModel.listener?.onStateChanged(viewModel.recorder?.state ?: 0)
                handler.removeCallbacks(timerRunnable)
                // Cancel resets the elapsed seconds. Pause and onPause keep the count, so a resume
                // continues from it.
                recordDuringTime =0
                updateTimerText(recordDuringTime)
            }
            R.id.zm -> {
                //录音按钮点击暂停再次点击继续
                val currentState = viewModel.recorder?.state ?: 0
                if (currentState == 0) {
                    // 首次录音启动
                    viewModel.listener = this
                    val app = viewModel.getApplication<Application>()
                    val recorder = VoiceRecorder(app)
                    // The recording goes to a file under the directory from getStoragePath(3). A
                    // millisecond timestamp in its name keeps successive recordings from
                    // overwriting each other.
                    viewModel.recorder = recorder
                    //保存语音文件
                    recorder.filePath = getStoragePath(3) + File.separator + "diary_voice_" + System.currentTimeMillis() + ".m4a"
                    val existingRecorder = recorder.mediaRecorder
                    // An existing MediaRecorder is reset to its initial state so it can be
                    // configured again. Otherwise a new one is created, through r_2.b on API S and
                    // later.
                    if (existingRecorder == null) {
                        recorder.mediaRecorder =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) r_2.b(app) else MediaRecorder()
                    } else {
                        existingRecorder.reset()
                    }
                    // If the microphone source is rejected, the error is reported and the default
                    // source is tried instead. A failure on that second attempt is not caught.
                    try {
                        recorder.mediaRecorder!!.setAudioSource(MediaRecorder.AudioSource.MIC)
                    } catch (e: Exception) {
                        ExceptionReport.reportException(e)
                        e.printStackTrace()
                        recorder.mediaRecorder!!.setAudioSource(MediaRecorder.AudioSource.DEFAULT)
                    }
                    // MediaRecorder needs this order: source, then output format, then encoder
                    // settings and output file, all before prepare. Here that means AAC in MPEG-4,
                    // two channels at 44100 Hz and 128000 bit/s, with no duration limit.
                    recorder.mediaRecorder!!.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                    recorder.mediaRecorder!!.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                    recorder.mediaRecorder!!.setAudioChannels(2)
                    recorder.mediaRecorder!!.setAudioSamplingRate(44100)
                    recorder.mediaRecorder!!.setAudioEncodingBitRate(128000)
                    recorder.mediaRecorder!!.setMaxDuration(-1)
                    recorder.mediaRecorder!!.setOutputFile(recorder.filePath)
                    //开始录制
                    val success = try {
                        // prepare and start share one try block, so a failure in either leaves the
                        // state unchanged, reports the error and yields false.
                        recorder.mediaRecorder!!.prepare()
                        recorder.mediaRecorder!!.start()
                        recorder.state = 1
                        true
                    } catch (e: Exception) {
                        ExceptionReport.reportException(e)
                        e.printStackTrace()
                        ThrowableLogger.log(e)
                        false
                    }
                    // On success the UI switches to recording and amplitude polling starts. On
                    // failure a toast is shown, and the return skips starting the timer.
                    if (success) {
                        viewModel.listener?.onStateChanged(viewModel.recorder!!.state)
                        viewModel.handler.post(viewModel.amplitudePoller)
                    } else {
                        ToastUtils.showShort(R.string.fu)
                        return
                    }
                    // The first tick comes one second later. From a count of 0 it shows 00:01.
                    handler.postDelayed(timerRunnable, 1000)

                } else if (currentState == 1) {
                    // 正在录音 点击暂停
                    viewModel.pauseRecording()
                    handler.removeCallbacks(timerRunnable)

                } else if (currentState == 2) {
                    // 暂停 点击继续
                    viewModel.handler.post(viewModel.amplitudePoller)
                    val recorder = viewModel.recorder
                    val mediaRecorder = recorder?.mediaRecorder
                    if (recorder != null && mediaRecorder != null) {
                        try {
                            // MediaRecorder.resume exists only from API N. Below N the state is
                            // not changed here, and the callback after this block reports whatever
                            // state the recorder holds.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                mediaRecorder.resume()
                                recorder.state = 1
                            }
                        } catch (e: Exception) {
                            ExceptionReport.reportException(e)
                            e.printStackTrace()
                        }
                    }
                    viewModel.listener?.onStateChanged(viewModel.recorder?.state ?: 0)
                    handler.postDelayed(timerRunnable, 1000)
                }
            }
            R.id.wu -> {
                // 结束录音并命名
                viewModel.handler.removeCallbacks(viewModel.amplitudePoller)
                // Polling and the timer stop, and the recorder is released, before the name dialog
                // opens.
                viewModel.recorder?.release()
                viewModel.listener?.onStateChanged(viewModel.recorder?.state ?: 0)
                handler.removeCallbacks(timerRunnable)
                val fragment = VoiceNameDialog()
                fragment.nameListener = object : VoiceNameDialog.OnNameConfirmListener {
                    override fun onNameConfirmed(content: String) {
                        val resultIntent = Intent()
                        resultIntent.putExtra("voice_name", content)
                        // The path falls back to an empty string when there is no recorder.
                        // setResult runs before finish so the result is delivered with the closing
                        // activity.
                        resultIntent.putExtra("voice_path", viewModel.recorder?.filePath ?: "")
                        setResult(Activity.RESULT_OK, resultIntent)
                        finish()
                    }
                }
                fragment.showDialog(supportFragmentManager)
            }
        }
    }

    /**
     * Elapsed seconds shown on screen. The count is kept across pause and resume and reset only by
     * cancel.
     */
    var recordDuringTime = 0
    /**
     * Main-looper handler, so the timer runnable can update the text view directly.
     */
    val handler = android.os.Handler(android.os.Looper.getMainLooper())
    /**
     * Each run adds one second, redraws the text and reschedules itself one second later. It keeps
     * ticking until removeCallbacks stops it.
     */
    val timerRunnable: Runnable = object : Runnable {
        override fun run() {
            recordDuringTime++
            updateTimerText(recordDuringTime)
            handler.postDelayed(this, 1000)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateTimerText(timerDuring: Int) {
        // Formats seconds as mm:ss with zero padding. For example, 125 gives min 2 and sec 5,
        // shown as 02:05. Past 99 minutes the minute part grows to three digits.
        val min = timerDuring / 60
        val sec = timerDuring % 60
        val minStr = if (min < 10) "0$min" else "$min"
        val secStr = if (sec < 10) "0$sec" else "$sec"
        binding.recordDuringTime.text = "$minStr:$secStr"
    }

    /**
     * Leaving the screen pauses an active recording through the view model and stops the timer.
     */
    override fun onPause() {
        super.onPause()
        viewModel.pauseRecording()
        handler.removeCallbacks(timerRunnable)
    }

    override fun onAmplitudeChanged(amplitude: Int) {
        val waveView = binding.voiceWaveView
        // 波形点交替落在中线上下两侧
        val y: Float
        // drawAbove flips on every sample, so points alternate above and below the midline. With
        // height 200 and amplitude 50, y is 50 above or 150 below. Amplitude 0 puts the point on
        // the midline at 100.
        if (waveView.drawAbove) {
            y = (1 - amplitude / 100f) * waveView.height / 2
            waveView.drawAbove = false
        } else {
            y = waveView.height - (1 - amplitude / 100f) * waveView.height / 2
            waveView.drawAbove = true
        }
        // Each sample moves x by one eightieth of the width, so 80 samples span the view. At the
        // view model's 150 ms polling interval that takes 12 seconds.
        val step = waveView.width / 80f
        waveView.currentX += step
        waveView.points.add(PointF(waveView.currentX, y))
    }

}
