/*
 * Shows a voice recording row and updates its playback progress. A ProgressUpdater posted to the
 * main-thread handler reads the player's position, writes it as text and as whole seconds into the
 * progress bar, and reposts itself every 200 ms while the player is not stopped. The lateinit
 * views, media and audioPlayer must be assigned before the updater first runs, or property access
 * throws. The attach and detach hooks stop the loop and resume it.
 */
package com.belritro.diarybook.main.widget.mediaLayout

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.v_2
import com.belritro.zandroid.plugin.api.exceptionreport.ExceptionReport
import app.tag.DiaryMedia
import vk.AudioPlayer
import mediaevent.MediaClickListener

/**
 * 语音item
 */
class VoiceItemLayout @JvmOverloads constructor(context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) :
	FrameLayout(
		context,
		attrs,
		defStyleAttr
	) {

	private var duration_view: TextView? = null
	private var media_title_view: TextView? = null
	lateinit var settingBtn: View
	private var media_image_cover: ImageView? = null
	private var playBtn: View? = null
	private lateinit var currentPositionView: TextView
	lateinit var progressBar: ProgressBar
	lateinit var media: DiaryMedia
	var listener: MediaClickListener? = null
	lateinit var audioPlayer: AudioPlayer
	var voiceClickListener: VoiceClickListener? = null
	lateinit var playingIcon: ImageView
	lateinit var messageView: View
	lateinit var progressLayout: View
	var editAble = true

	/**
	 * Bound to the main looper, so the view writes in the updater run on the UI thread.
	 */
	private val handler = Handler(Looper.getMainLooper())

	/**
	 * Runs on the main looper and calls itself again every 200 ms until playback stops or the view
	 * is detached; a view attached again while playing resumes it.
	 */
	private val progressUpdater = ProgressUpdater(this)
	/**
	 * Exposes the single updater instance so callers can post it; removeCallbacks matches by
	 * instance, so detaching cancels it.
	 */
	val progressRunnable: Runnable get() = progressUpdater
	/**
	 * Set by each run from the player state and read on attach to decide whether to resume.
	 */
	private var progressRunning = false

	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		if (progressRunning) {
			// Removing first keeps a view attached again from running two loops.
			handler.removeCallbacks(progressUpdater)
			handler.post(progressUpdater)
		}
	}

	override fun onDetachedFromWindow() {
		// progressRunning is left as it is, so attaching again resumes the loop.
		handler.removeCallbacks(progressUpdater)
		super.onDetachedFromWindow()
	}

	fun interface VoiceClickListener {
		fun onVoiceClick(media: DiaryMedia)
	}

	companion object {
		const val DEFAULT_VALUE = 0
	}

	private class ProgressUpdater(private val layout: VoiceItemLayout) :
		Runnable {
		override fun run() {
			val player = layout.audioPlayer
			// A failing position read is reported and treated as 0, so the display shows the start
			// and the loop carries on.
			val currentPosition = try {
				player.mediaPlayer.getCurrentPosition().toLong()
			} catch (e: Exception) {
				ExceptionReport.reportException(e)
				e.printStackTrace()
				0L
			}

			layout.currentPositionView.text = v_2.formatDuration(layout.context, currentPosition / 1000)

			// The bar takes whole seconds, so 12345 ms sets progress 12.
			layout.progressBar.progress = (currentPosition / 1000).toInt()
			layout.progressRunning = !player.isStopped
			if (layout.progressRunning) layout.handler.postDelayed(this, 200)
		}

	}
}
