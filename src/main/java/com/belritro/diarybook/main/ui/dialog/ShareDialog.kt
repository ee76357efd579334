/*
 * Shows a dialog that previews content to share, either a supplied bitmap or a supplied view, and
 * lets the user send it to a messaging app, the system share sheet, or the device gallery.
 * onViewCreated picks the preview layout, and the wide-or-long choice it makes decides which card
 * later gets rendered to a bitmap. Share targets render the card to a JPEG in a cache folder and
 * hand a URI to an ACTION_SEND intent. Saving writes through MediaStore on Android Q and later, or
 * into the public Pictures folder before that. Dismissal plays a reverse animation before the
 * dialog is actually removed.
 */
package com.belritro.diarybook.main.ui.dialog

import android.Manifest
import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.evlezo.AppContext
import app.ui.handlers.AnimatorEndCallback
import app.ui.handlers.ShareKeyListener
import density.DensityUtils
import com.belritro.diary.journal.R
import com.belritro.diarybook.main.databinding.ShareDialogBinding
import com.belritro.zandroid.dialog.base.BaseDialog
import com.belritro.zandroid.plugin.api.exceptionreport.ExceptionReport
import com.belritro.zandroid.projectcore.util.blankj.PermissionRequest
import com.belritro.zandroid.projectcore.util.blankj.ToastUtils
import files.FileIo
import fileutil.FileUtils2
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import utils.BitmapUtils
import utils.PackageUtils
import com.belritro.zandroid.projectcore.util.ProgressHelper as EventTracker

class ShareDialog : BaseDialog(), View.OnClickListener {

    /**
     * Sent as EXTRA_TEXT alongside the image in every share intent.
     */
    var shareText = ""
    /**
     * Used only when shareBitmap is null or recycled; it is then added into shareContentLayout and
     * shown in the long layout. Like shareBitmap, it must be set before the view is created,
     * because onViewCreated reads it once.
     */
    var contentView: View? = null
    /**
     * A bitmap that is present and not recycled selects the wide layout and becomes its image.
     */
    var shareBitmap: Bitmap? = null
    /**
     * Assigned in onCreateView. getDialogContentView, dismiss and both capture paths read it, so
     * they throw if called before the view exists.
     */
    lateinit var mLayoutBinding: ShareDialogBinding

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun getTheme(): Int {
        return R.style.a4m
    }

    override fun showDialog(fm: FragmentManager) {
        // The fixed tag means the fragment manager sees every instance under the same name.
        super.show(fm, "ShareDialog")
    }

    @SuppressLint("ResourceType")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mLayoutBinding = ShareDialogBinding.inflate(inflater)
        return mLayoutBinding.root
    }

    @SuppressLint("UseSupportFragmentManager")
    @Suppress("LeakingThis")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 没有可分享的内容时关闭弹窗，跳过分享按钮的设置，入场动画照常执行
        run setup@{
            // The wide-or-long visibility set here is the only state that getDialogContentView and
            // both capture paths use to choose which card to render.
            if (shareBitmap == null || shareBitmap!!.isRecycled) {
                contentView?.apply {
                    mLayoutBinding.shareImageWideLayout.visibility = View.GONE
                    mLayoutBinding.shareImageLongLayout.visibility = View.VISIBLE
                    // Keeps the caller's layout params if the view already has them; otherwise it
                    // fills the width and wraps its height.
                    val layoutParams = (this.layoutParams
                        ?: ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ))
                    mLayoutBinding.shareContentLayout.addView(this, layoutParams)
                } ?: run {
                    dismiss()
                    return@setup
                }
            } else {
                mLayoutBinding.shareImageWideLayout.visibility = View.VISIBLE
                mLayoutBinding.shareImageLongLayout.visibility = View.GONE
                mLayoutBinding.shareImageLayout.setImageBitmap(shareBitmap)
            }
            // Each app's button is visible only when PackageUtils.checkInstallApkFileWhel returns
            // true for that package name. Download and More get no such check and keep their
            // layout visibility.
            mLayoutBinding.llShareKakaotalk.visibility =
                if (PackageUtils.checkInstallApkFileWhel("com.kakao.talk")) View.VISIBLE else View.GONE
            mLayoutBinding.llShareWhatsapp.visibility =
                if (PackageUtils.checkInstallApkFileWhel("com.whatsapp")) View.VISIBLE else View.GONE
            mLayoutBinding.llShareFacebook.visibility =
                if (PackageUtils.checkInstallApkFileWhel("com.facebook.katana")) View.VISIBLE else View.GONE
            mLayoutBinding.llShareInstagram.visibility =
                if (PackageUtils.checkInstallApkFileWhel("com.instagram.android")) View.VISIBLE else View.GONE
            mLayoutBinding.llShareMessager.visibility =
                if (PackageUtils.checkInstallApkFileWhel("com.facebook.orca")) View.VISIBLE else View.GONE
            mLayoutBinding.llShareTwitter.visibility =
                if (PackageUtils.checkInstallApkFileWhel("com.twitter.android")) View.VISIBLE else View.GONE
            mLayoutBinding.llShareLine.visibility =
                if (PackageUtils.checkInstallApkFileWhel("jp.naver.line.android")) View.VISIBLE else View.GONE
            mLayoutBinding.llShareKakaotalk.setOnClickListener(this)
            mLayoutBinding.llShareWhatsapp.setOnClickListener(this)
            mLayoutBinding.llShareFacebook.setOnClickListener(this)
            mLayoutBinding.llShareInstagram.setOnClickListener(this)
            mLayoutBinding.llShareMessager.setOnClickListener(this)
            mLayoutBinding.llShareTwitter.setOnClickListener(this)
            mLayoutBinding.llShareLine.setOnClickListener(this)
            mLayoutBinding.llShareDownload.setOnClickListener(this)
            mLayoutBinding.llShareMore.setOnClickListener(this)
        }
        //动画开始
        getDialogContentView().apply {
            scaleX = .5f
            scaleY = .5f
            alpha = 0f
            // The wide preview starts 60dp above its place, converted through DensityUtils.dp2px
            // and negated; the long preview starts in place. Both grow from half size and fade in
            // over 250 ms.
            translationY = -DensityUtils.dp2px(if (mLayoutBinding.shareImageWideLayout.visibility == View.VISIBLE) 60f else 0f).toFloat()
            animate().scaleX(1f).scaleY(1f).alpha(1f).translationY(0f).setDuration(250).start()
        }
        mLayoutBinding.hsShareLayout.apply {
            // The bottom share bar starts 130dp lower and slides up while fading in, in step with
            // the preview.
            translationY = DensityUtils.dp2px(130f).toFloat()
            alpha = 0f
            animate().translationY(0f).alpha(1f).setDuration(250).start()
        }
        // Key events on the dialog go to ShareKeyListener, which is given this dialog.
        dialog?.setOnKeyListener(ShareKeyListener(this))
    }

    /**
     * Returns whichever preview layout is visible. With the long layout visible, or neither, the
     * long one is returned.
     */
    fun getDialogContentView() = if (mLayoutBinding.shareImageWideLayout.visibility == View.VISIBLE) mLayoutBinding.shareImageWideLayout else mLayoutBinding.shareImageLongLayout

    override fun dismiss() {
        // Reverses the entrance animation: the preview shrinks to half size and fades out, moving
        // up by the same 60dp offset if it is wide.
        getDialogContentView().apply {
            scaleX = 1f
            scaleY = 1f
            alpha = 1f
            translationY = 0f
            animate().scaleX(.5f).scaleY(.5f).alpha(0f)
                .translationY(-DensityUtils.dp2px(if (mLayoutBinding.shareImageWideLayout.visibility == View.VISIBLE) 60f else 0f).toFloat())
                .setDuration(250).start()
        }
        mLayoutBinding.hsShareLayout.apply {
            translationY = 0f
            alpha = 1f
            // The real dismissal through the base class runs only when the share bar's exit
            // animation ends, so the exit animation stays on screen. Calling super.dismiss
            // directly would cut it off.
            animate().translationY(DensityUtils.dp2px(130f).toFloat()).alpha(0f).setDuration(250).setListener(
                AnimatorEndCallback {
                    super@ShareDialog.dismiss()
                }).start()
        }
    }

    /**
     * 保存图片到系统相册
     */
    private fun saveImageToGallery() {
        // The card is drawn to a bitmap on the main thread before the coroutine starts. RGB_565
        // drops the alpha channel, which JPEG cannot store anyway.
        val bitmapToSave = if (mLayoutBinding.shareImageWideLayout.visibility == View.VISIBLE) BitmapUtils.viewToBitmap(
            mLayoutBinding.shareImageCardLayout,
            Bitmap.Config.RGB_565
        )!! else BitmapUtils.viewToBitmap(mLayoutBinding.shareContentCardLayout, Bitmap.Config.RGB_565)!!
        MainScope().launch {
            EventTracker.showLoading(activity, true)
            val isSuccess = withContext(Dispatchers.IO) {
                // Saving is done on the IO dispatcher. It counts as failed when the fragment has
                // no context, when MediaStore returns no URI, or when the stream cannot be opened.
                return@withContext context?.let {
                    if (SDK_INT >= Build.VERSION_CODES.Q) {
                        // An empty ContentValues leaves the file name and MIME type to
                        // MediaStore's defaults for the images collection.
                        val uri = AppContext.context.contentResolver.insert(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            ContentValues()
                        ) ?: return@let false
                        val outputStream = try {
                            AppContext.context.contentResolver.openOutputStream(uri)
                        } catch (e: FileNotFoundException) {
                            ExceptionReport.reportException(e)
                            e.printStackTrace()
                            return@let false
                        }
                        outputStream?.use {
                            bitmapToSave.compress(
                                Bitmap.CompressFormat.JPEG,
                                80,
                                it
                            )
                        }
                    } else {
                        val imagesDir = Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES
                        )
                        if (!imagesDir.exists()) {
                            imagesDir.mkdirs()
                        }
                        // The file is named after the current time in milliseconds plus ".jpg", so
                        // repeated saves get distinct names unless two land in the same
                        // millisecond.
                        val imageFile = File(
                            imagesDir, System.currentTimeMillis().toString() + ".jpg"
                        )
                        try {
                            bitmapToSave.compress(
                                Bitmap.CompressFormat.JPEG,
                                90,
                                FileOutputStream(
                                    imageFile
                                )
                            )
                            // The scan broadcast asks the media scanner to index the new file so
                            // the gallery can list it; this is only needed on the pre-Q path.
                            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                            intent.data = Uri.fromFile(imageFile)
                            requireContext().sendBroadcast(intent)
                        } catch (e: Exception) {
                            ExceptionReport.reportException(e)
                            e.printStackTrace()
                            return@let false
                        }
                    }
                    return@let true
                } ?: false
            }
            // The result toast and hiding the loading indicator run back on the main dispatcher
            // after the IO work returns.
            ToastUtils.b(if (isSuccess) R.string.qz else R.string.fu)
            EventTracker.hideLoading()
        }
    }

    private fun shareImage(packageName: String?) {
        MainScope().launch {
            EventTracker.showLoading(activity, true)
            // Rendering happens inside the coroutine, before any suspension point, so it still
            // runs on the main thread that MainScope uses.
            val mFileBitmap = if (mLayoutBinding.shareImageWideLayout.visibility == View.VISIBLE) BitmapUtils.viewToBitmap(
                mLayoutBinding.shareImageCardLayout,
                Bitmap.Config.RGB_565
            )!! else BitmapUtils.viewToBitmap(mLayoutBinding.shareContentCardLayout, Bitmap.Config.RGB_565)!!
            // Falls back to the internal cache when external storage has no cache directory, for
            // example when it is not mounted.
            var dir = AppContext.context.externalCacheDir
            if (dir == null) {
                dir = AppContext.context.cacheDir
            }
            var path = dir!!.path + File.separator + "temp"
            val pathFile = File(path)
            if (!pathFile.exists()) {
                pathFile.mkdirs()
            }
            // The full path is made up as cacheRoot/temp/<millis>.jpg. Only the byte write is
            // moved to the IO dispatcher.
            val file = "$path${File.separator}${System.currentTimeMillis()}.jpg"
            val isSuccess = withContext(Dispatchers.IO) {
                return@withContext FileIo.writeFileFromBytes(file, mFileBitmap?.compressToByteArray())
            }
            // Loading is hidden before the share intent starts, so the indicator does not stay on
            // top of the target app.
            EventTracker.hideLoading()
            if (isSuccess) {
                try {
                    // FileUtils2.file2Uri turns the cached file into the URI placed in
                    // EXTRA_STREAM. Any exception from it or from starting the share is reported
                    // and shown as the failure toast.
                    val uri = FileUtils2.file2Uri(File(file))
                    shareToApp(this@ShareDialog, packageName, uri)
                } catch (e: Exception) {
                    ExceptionReport.reportException(e)
                    ToastUtils.b(R.string.fu)
                }
            } else {
                ToastUtils.b(R.string.fu)
            }
        }
    }

    /**
     * The parameter named activity is this dialog; its activity property is the host used to start
     * the intent.
     */
    private fun shareToApp(activity: ShareDialog, packageName: String?, uri: Uri) {
        val shareIntent = Intent(Intent.ACTION_SEND)
        // An empty or null package leaves the intent open to any app, which routes it to the
        // chooser branch below.
        if (!TextUtils.isEmpty(packageName)) {
            shareIntent.setPackage(packageName)
        }
        shareIntent.type = "image/*"
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
        shareIntent.putExtra(Intent.EXTRA_TEXT, activity.shareText)
        try {
            // Nothing starts when the dialog is no longer attached to an activity. Errors such as
            // the target package lacking a matching activity are only reported, with no toast.
            if (activity.activity != null && !TextUtils.isEmpty(packageName)) {
                activity.requireActivity().startActivity(shareIntent)
            } else if (activity.activity != null) {
                //系统分享弹窗
                activity.requireActivity().startActivity(
                    Intent.createChooser(
                        shareIntent,
                        activity.resources.getString(R.string.qh)
                    )
                )
            }
        } catch (e: Exception) {
            ExceptionReport.reportException(e)
        }
    }

    /**
     * The transparent background and full-screen window let the two preview layouts and the bottom
     * bar place themselves over the dimmed host screen.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onClick(v: View) {
        // Each app-specific id passes the same package name that onViewCreated used to decide that
        // button's visibility.
        when (v.id) {
            R.id.s0 -> {//分享到kakao talk
                shareImage("com.kakao.talk")
            }

            R.id.s8 -> {  //分享到whatsapp
                shareImage("com.whatsapp")
            }

            R.id.rw -> {     //分享到facebook
                shareImage("com.facebook.katana")
            }

            R.id.ry -> {     //分享到Instagram
                shareImage("com.instagram.android")
            }

            R.id.s3 -> {     //分享到messager
                shareImage("com.facebook.orca")
            }

            R.id.s7 -> {     //分享到twitter
                shareImage("com.twitter.android")
            }

            R.id.s2 -> {     //分享到line
                shareImage("jp.naver.line.android")
            }

            R.id.rv -> {
                // The runtime storage permission is requested only below Android 13 and only when
                // not yet granted; on Q and later the MediaStore path does not use the file path
                // it guards.
                if ((PermissionRequest.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .not()) && (SDK_INT < Build.VERSION_CODES.TIRAMISU)
                ) {
                    val permissionRequest = PermissionRequest("STORAGE")
                    permissionRequest.callback = object : PermissionRequest.SimpleCallback {
                        override fun onGranted() {
                            saveImageToGallery()
                        }

                        // A refusal leaves the dialog as it is, with no toast and nothing saved.
                        override fun onDenied() {

                        }
                    }
                    permissionRequest.request()
                } else {
                    saveImageToGallery()
                }
            }

            R.id.s5 -> {     //其他分享
                // An empty package name makes shareToApp show the system chooser instead of
                // targeting one app.
                shareImage("")
            }
        }
    }
}

// 以 JPEG（质量 80）压缩为字节数组，位图为空时返回 null
private fun Bitmap?.compressToByteArray(
    format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG
): ByteArray? {
    // The nullable receiver lets the caller pass a possibly null bitmap straight in; the quality
    // stays at 80 whatever format is given.
    if (this == null) return null
    val outputStream = ByteArrayOutputStream()
    compress(format, 80, outputStream)
    return outputStream.toByteArray()
}
