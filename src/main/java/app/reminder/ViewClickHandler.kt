/*
 * One click listener serves three cases chosen by kind. A kind of 0 dismisses a dialog and opens
 * the Google Drive backup screen, and 1 dismisses a dialog, logs a cancel event and finishes the
 * safe-question screen. Any other value toggles voice playback for a VoiceItemLayout. target and
 * owner are cast to the types each case expects, so a mismatched pair throws ClassCastException on
 * click. Playback state lives in the layout's audio player, whose isStopped flag decides between a
 * fresh start and a pause or resume.
 */
package app.reminder

import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.media.MediaPlayer
import android.view.View
import com.belritro.diary.journal.R
import com.belritro.diarybook.main.ui.backupAndRestore.GoogleDriverBackupActivity
import com.belritro.diarybook.main.ui.main.MainActivity
import com.belritro.diarybook.main.ui.more.pin.SafeQuestionActivity
import com.belritro.diarybook.main.widget.mediaLayout.VoiceItemLayout
import com.belritro.zandroid.dialog.common.CommonTitleMessageDialog
import com.belritro.zandroid.plugin.api.exceptionreport.ExceptionReport
import app.tag.DiaryMedia
import app.stats.EventTracker

class ViewClickHandler(
    private val kind: Int,
    private val target: Any,
    private val owner: Any,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> handleBackupClick(target as CommonTitleMessageDialog, owner as MainActivity)
            1 -> handleSafeQuestionSet(target as CommonTitleMessageDialog, owner as SafeQuestionActivity)
            else -> handleVoicePlayClick(target as VoiceItemLayout, owner as DiaryMedia)
        }
    }

    private fun handleBackupClick(dialog: CommonTitleMessageDialog, activity: MainActivity) {
        dialog.dismiss()
        activity.startActivity(Intent(activity, GoogleDriverBackupActivity::class.java))
    }

    private fun handleSafeQuestionSet(dialog: CommonTitleMessageDialog, activity: SafeQuestionActivity) {
        dialog.dismiss()
        EventTracker.getInstance().logSimpleEvent("app_safe_question_set_cancel")
        activity.finish()
    }

    private fun handleVoicePlayClick(layout: VoiceItemLayout, media: DiaryMedia) {
        // The layout's voice listener is notified before any playback change.
        layout.voiceClickListener?.onVoiceClick(media)
        val audioPlayer = layout.audioPlayer
        val handler = layout.handler
        val progressRunnable = layout.progressRunnable
        // isStopped selects a fresh start, and otherwise the player's current isPlaying selects
        // pause or resume.
        if (audioPlayer.isStopped) {
            // Start playback from the beginning
            val path = media.path
            if (audioPlayer.mediaPlayer == null) {
                // The player is created lazily on the first play.
                audioPlayer.mediaPlayer = MediaPlayer()
            }
            try {
                val mediaPlayer = audioPlayer.mediaPlayer!!
                // A player that is still playing is stopped and reset before a new data source is
                // set.
                if (mediaPlayer.isPlaying) {
                    mediaPlayer.stop()
                    mediaPlayer.reset()
                }
                mediaPlayer.setDataSource(path)
                mediaPlayer.prepare()
                mediaPlayer.seekTo(0)
                mediaPlayer.start()
                mediaPlayer.setScreenOnWhilePlaying(true)
                mediaPlayer.setOnCompletionListener(audioPlayer)
                // isStopped is cleared only if every step above succeeded, so after a failure the
                // next click tries a fresh start again.
                audioPlayer.isStopped = false
            } catch (e: Exception) {
                ExceptionReport.reportException(e)
                e.printStackTrace()
            }
            // The icon and progress views below are updated even when starting playback failed.
            layout.playingIcon.setImageResource(R.drawable.n3)
            if (layout.playingIcon.drawable is AnimationDrawable) {
                if (!(layout.playingIcon.drawable as AnimationDrawable).isRunning) {
                    (layout.playingIcon.drawable as AnimationDrawable).start()
                }
            }
            layout.messageView.visibility = View.GONE
            layout.progressLayout.visibility = View.VISIBLE
            // The progress bar max is the media duration divided by 1000 and truncated, so 95500
            // gives 95.
            layout.progressBar.max = (layout.media.duration / 1000).toInt()
            handler.post(progressRunnable)
        } else {
            val currentPlayer = audioPlayer.mediaPlayer
            if (currentPlayer != null && currentPlayer.isPlaying) {
                // Pause
                val mediaPlayer = layout.audioPlayer.mediaPlayer
                if (mediaPlayer != null && mediaPlayer.isPlaying) {
                    mediaPlayer.pause()
                }
                layout.playingIcon.setImageResource(R.drawable.n7)
                // Pausing stops progress updates by removing the posted runnable.
                handler.removeCallbacks(progressRunnable)
            } else {
                // Resume
                val mediaPlayer = layout.audioPlayer.mediaPlayer
                if (mediaPlayer != null && !mediaPlayer.isPlaying) {
                    mediaPlayer.start()
                }
                // Resuming posts the progress runnable again so updates continue.
                handler.post(progressRunnable)
            }
        }
    }
}
