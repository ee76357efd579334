/*
 * Runs the diary editor screen: it wires the toolbar save and menu actions, decides on exit or
 * pause whether to prompt or save, and takes in content shared from other apps. Incoming share
 * intents are routed in initData by action and MIME type, either to the editor's text view or to
 * send coroutines launched on MainScope. The companion's create*Item helpers copy a content URI's
 * bytes into app storage under a generated unique name. They wrap the copy, with its size and
 * media metadata, in a media entity, and return null when the URI cannot be opened or resolved.
 */
package com.belritro.diarybook.main.ui.diary

import app.diary.tasks.SendAudioCoroutine
import app.diary.tasks.SendImageCoroutine
import app.diary.tasks.SendMultipleAudiosCoroutine
import app.diary.tasks.SendMultipleImagesCoroutine
import app.diary.tasks.SendMultipleVideosCoroutine
import app.diary.tasks.HandleSendVideo as SendVideoCoroutine
import diaryedit.ConfirmClickListener
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.EditText
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.lifecycle3.IntentExtras as IntentCompat
import androidx.core.view.MenuItemCompat
import app.evlezo.AppContext
import callbacks.DelayedRunnable
import diaryedit.EditMenuClickListener as MenuItemClickListener
import android.view.View
import com.belritro.diary.journal.R
import com.belritro.diarybook.main.widget.diary.MenuSaveActionProvider
import com.belritro.zandroid.dialog.common.CommonTitleMessageDialog
import com.belritro.zandroid.plugin.api.exceptionreport.ExceptionReport
import compress.FileCompressor
import app.diary.listeners.DialogClickListener
import app.tag.DiaryMedia as DiaryMediaEntity
import files.FileIo
import files.FileUtils
import files.ImageSizeReader
import app.util.FileUtils2 as UriUtils
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import media.MediaInfoReader
import media.UniqueNameGenerator
import results.ActivityResultHandler
import app.font.isDiaryAutoSave
import util.storage.getDataDir
import java.io.File

class DiaryEditActivity : DiaryActivity() {

    /**
     * Registered in a field initializer, so registration happens during construction, before the
     * activity is started, as the Activity Result API requires; results are handed to
     * ActivityResultHandler.
     */
    val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 11))

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Only ACTION_SEND and ACTION_SEND_MULTIPLE are handled; a null intent or any other action
        // leaves the editor as the base class set it up.
        when(intent?.action){
            Intent.ACTION_SEND->{
                // The exact match on text/plain is checked before the media prefixes, so shared
                // plain text goes into the editor and never to a send coroutine.
                if (intent.type == "text/plain") {
                    fillTextFromIntent(intent)
                } else {
                    // Media types are matched by prefix, so image/jpeg and image/png both take the
                    // image path, while a type such as application/pdf matches no branch and the
                    // share is ignored.
                    if (intent.type?.startsWith("image/") == true) {
                        // If EXTRA_STREAM is missing, let skips the launch; otherwise the
                        // coroutine runs on MainScope, which uses the main dispatcher.
                        IntentCompat.getParcelableExtra(intent, Intent.EXTRA_STREAM, Uri::class.java)?.let {
                            MainScope().launch {
                                SendImageCoroutine(this@DiaryEditActivity, it).run()
                            }
                        }
                    } else if (intent.type?.startsWith("video/") == true) {
                        IntentCompat.getParcelableExtra(intent, Intent.EXTRA_STREAM, Uri::class.java)?.let {
                            MainScope().launch {
                                SendVideoCoroutine(this@DiaryEditActivity, it).run()
                            }
                        }
                    } else if (intent.type?.startsWith("audio/") == true) {
                        IntentCompat.getParcelableExtra(intent, Intent.EXTRA_STREAM, Uri::class.java)?.let {
                            MainScope().launch {
                                SendAudioCoroutine(this@DiaryEditActivity, it).run()
                            }
                        }
                    }
                }
            }
            Intent.ACTION_SEND_MULTIPLE ->{
                if (intent.type == "text/plain") {
                    // For a multiple share of text, only the single EXTRA_TEXT string is read,
                    // exactly as for ACTION_SEND.
                    fillTextFromIntent(intent)
                } else {
                    if (intent.type?.startsWith("image/") == true) {
                        // The whole URI list is handed to one coroutine rather than one launch per
                        // item.
                        IntentCompat.getParcelableArrayListExtra(intent, Intent.EXTRA_STREAM, Uri::class.java)?.let {
                            MainScope().launch {
                                SendMultipleImagesCoroutine(this@DiaryEditActivity,it).run()
                            }
                        }
                    } else if (intent.type?.startsWith("video/") == true) {
                        IntentCompat.getParcelableArrayListExtra(intent, Intent.EXTRA_STREAM, Uri::class.java)?.let {
                            MainScope().launch {
                                SendMultipleVideosCoroutine(this@DiaryEditActivity,it).run()
                            }
                        }
                    } else if (intent.type?.startsWith("audio/") == true) {
                        IntentCompat.getParcelableArrayListExtra(intent, Intent.EXTRA_STREAM, Uri::class.java)?.let {
                            MainScope().launch {
                                SendMultipleAudiosCoroutine(this@DiaryEditActivity,it).run()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun initToolbar() {
        binding.diaryEditToolbar.apply {
                inflateMenu(R.menu.g)
                // DelayedRunnable is posted to run on the toolbar 100 ms later, after the menu has
                // been inflated.
                postDelayed(DelayedRunnable(this@DiaryEditActivity, 9), 100L)
                setOnMenuItemClickListener(MenuItemClickListener(this@DiaryEditActivity))
        }
        // The save item's action provider is cast to MenuSaveActionProvider to reach its saveView;
        // saveView is nullable, so the listener is attached only when that view exists.
        val provider = MenuItemCompat.getActionProvider(
            binding.diaryEditToolbar.menu.findItem(R.id.be)
        ) as MenuSaveActionProvider
        // Save writes the diary and closes the editor, handing "diaryId" back to the caller.
        provider.saveView?.setOnClickListener(View.OnClickListener { saveDiary(true) })
    }

    override fun getNavIconRes() = R.drawable.h9

    override fun getTitleIconRes() = R.drawable.h_

    /**
     * Returns false in every branch, so the base exit never happens directly. When the base check
     * passes, the editor shows the confirm dialog if auto-save is off, or saves and closes if it
     * is on; when the base check fails, nothing else happens.
     */
    override fun onExitRequested(): Boolean {
        return if (super.onExitRequested()) {
            if (!isDiaryAutoSave()) {
                createDialog()
            } else {
                saveDiary(true)
            }
            false
        } else false
    }

    /**
     * Builds a dim message dialog whose cancel and confirm buttons are handled by listeners that
     * receive both the dialog and this activity.
     */
    private fun createDialog() {
        val dialog = CommonTitleMessageDialog()
        dialog.messageText = getString(R.string.d3)
        dialog.dimAmount = 0.6f
        val cancelListener = DialogClickListener(3, dialog, this)
        dialog.cancelTextRes = R.string.cw
        dialog.cancelListener = cancelListener
        val confirmListener = ConfirmClickListener(dialog, this, 0)
        dialog.confirmTextRes = R.string.pr
        dialog.confirmListener = confirmListener
        dialog.showDialog(supportFragmentManager)
    }

    override fun onPause() {
        super.onPause()
        // Auto-save on pause writes only when hasChanges is set, and passes false where the exit
        // and save-button paths pass true.
        if (isDiaryAutoSave()) {
            if (hasChanges) {
                saveDiary(false)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Replaces the content of the last edit view with the shared text and moves the cursor to its
     * end, so "hello" gives selection 5; a null extra, or a last view that is not an EditText,
     * changes nothing.
     */
    fun fillTextFromIntent(intent: Intent) {
        intent.getStringExtra(Intent.EXTRA_TEXT)?.let {
            val lastEditView = binding.diaryEditContentLayout.getLastEditView()
            (lastEditView as? EditText)?.setText(it)
            (lastEditView as? EditText)?.setSelection(it.length)
        }
    }

    companion object {
        const val MODE_DEFAULT = 0

        /**
         * Copies an image URI into app storage, compressing it on the way. The URI is resolved to
         * a File only to read its extension; if opening or resolving fails, the exception is
         * reported and null is returned.
         */
        @JvmStatic
        fun createImageItem(activity: DiaryEditActivity, uri: Uri): DiaryMediaEntity? {
            val inputStream = try {
                activity.contentResolver.openInputStream(uri)
            } catch (e: Exception) {
                ExceptionReport.reportException(e)
                e.printStackTrace()
                return null
            }
            val file = try {
                UriUtils.uriToFile(uri)
            } catch (e: Exception) {
                ExceptionReport.reportException(e)
                return null
            }
            var fileExtension = file!!.extension
            // Makes the extension start with a dot: jpg becomes .jpg, .jpg stays as it is, and an
            // empty extension stays empty, so the stored name has no suffix.
            if (fileExtension.isNotEmpty() && !fileExtension.startsWith(".")) {
                fileExtension = ".$fileExtension"
            }
            val uniqueName = UniqueNameGenerator.generate("CMP_").toString()
            // With generated name N and extension .png, the final path is <dir>/N.png and the
            // temporary copy is <dir>/N_temp.png, both in the same directory.
            val imagePathname = getDataDir(
                1
            ) + File.separator + uniqueName + fileExtension
            val tempImagePathname = getDataDir(
                1
            ) + File.separator + uniqueName + "_temp" + fileExtension
            // The raw bytes go to the temporary file first because the compressor works from one
            // path to another and writes the final file separately.
            FileIo.write(File(tempImagePathname), inputStream)

            // Both ordinary exceptions and OutOfMemoryError during compression fall back to
            // copying the temporary file unchanged, so a final file is produced either way.
            try {
                FileCompressor.compress(tempImagePathname, imagePathname)
            } catch (e: Exception) {
                ExceptionReport.reportException(e)
                e.printStackTrace()
                FileUtils.copy(
                    FileUtils.file(tempImagePathname),
                    FileUtils.file(imagePathname)
                )
            } catch (e: OutOfMemoryError) {
                ExceptionReport.reportException(e)
                e.printStackTrace()
                FileUtils.copy(
                    FileUtils.file(tempImagePathname),
                    FileUtils.file(imagePathname)
                )
            }
            // The temporary file is deleted only after compression or the fallback copy; width and
            // height are then read from the final file.
            File(tempImagePathname).delete()

            val wh = ImageSizeReader.read(FileUtils.file(imagePathname))
            // Size and dimensions describe the stored, possibly compressed file, while the
            // original URI string is kept alongside it.
            return DiaryMediaEntity.createImage(
                0,
                0,
                wh[0],
                wh[1],
                File(imagePathname).length(),
                uniqueName,
                imagePathname,
                uri.toString()
            )
        }

        /**
         * Copies an audio URI into app storage without compression, using the same open, resolve
         * and extension steps as createImageItem.
         */
        @JvmStatic
        fun createAudioItem(activity: DiaryEditActivity, uri: Uri): DiaryMediaEntity? {
            val inputStream = try {
                activity.contentResolver.openInputStream(uri)
            } catch (e: Exception) {
                ExceptionReport.reportException(e)
                e.printStackTrace()
                return null
            }
            val file = try {
                UriUtils.uriToFile(uri)
            } catch (e: Exception) {
                ExceptionReport.reportException(e)
                return null
            }
            var fileExtension = file!!.extension
            if (fileExtension.isNotEmpty() && !fileExtension.startsWith(".")) {
                fileExtension = ".$fileExtension"
            }
            val uniqueName = UniqueNameGenerator.generate("AUDIO_").toString()
            val audioPathname = getDataDir(
                2
            ) + File.separator + uniqueName + fileExtension
            FileIo.write(File(audioPathname), inputStream)

            // Duration is read from the copied file rather than from the URI; the entity also
            // receives an empty string in one field and the file's byte length.
            val info = MediaInfoReader.read(AppContext.context, audioPathname)
            return DiaryMediaEntity.createAudio(
                0,
                uniqueName,
                audioPathname,
                uri.toString(),
                "",
                File(audioPathname).length(),
                info.duration
            )
        }

        /**
         * Copies a video URI into app storage without compression, returning null on open or
         * resolve failure like the other helpers.
         */
        @JvmStatic
        fun createVideoItem(activity: DiaryEditActivity, uri: Uri): DiaryMediaEntity? {
            val inputStream = try {
                activity.contentResolver.openInputStream(uri)
            } catch (e: Exception) {
                ExceptionReport.reportException(e)
                e.printStackTrace()
                return null
            }
            val file = try {
                UriUtils.uriToFile(uri)
            } catch (e: Exception) {
                ExceptionReport.reportException(e)
                return null
            }
            var fileExtension = file!!.extension
            if (fileExtension.isNotEmpty() && !fileExtension.startsWith(".")) {
                fileExtension = ".$fileExtension"
            }
            val uniqueName = UniqueNameGenerator.generate("VOD_").toString()
            val videoPathname = getDataDir(
                2
            ) + File.separator + uniqueName + fileExtension
            FileIo.write(File(videoPathname), inputStream)

            // Width, height and duration come from readVideo on the stored copy, so they match the
            // file whose length is recorded.
            val info = MediaInfoReader.readVideo(AppContext.context, videoPathname)
            return DiaryMediaEntity.createVideo(
                0,
                0,
                uniqueName,
                videoPathname,
                uri.toString(),
                info.width,
                info.height,
                File(videoPathname).length(),
                info.duration
            )
        }
    }
}
