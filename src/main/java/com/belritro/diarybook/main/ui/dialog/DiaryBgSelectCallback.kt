/*
 * Handles a picture picker's result for diary backgrounds by sending the first chosen image into a
 * UCrop crop screen with a 9:16 frame. onStart shows a loading indicator on the adapter's host
 * activity, and onCancel or a launched crop hides it. The nested engine supplies UCrop with images
 * in two ways: a full-size Glide load into a view, and a down-sampled bitmap decode for the crop
 * itself. The crop is started against the background dialog, and the adapter is then stored on
 * that dialog.
 */
package com.belritro.diarybook.main.ui.dialog

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.widget.ImageView
import androidx.core.net.toUri
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target.SIZE_ORIGINAL
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropImageEngine
import com.belritro.zandroid.plugin.api.exceptionreport.ExceptionReport
import app.media.MediaItem
import util.FileUtils2
import app.display.ScreenUtils2
import util.StorageUtils
import picture.PictureCallback
import com.belritro.zandroid.projectcore.util.ProgressHelper
import java.io.File

class DiaryBgSelectCallback(
    val callback: DiaryBgDialog.BgItemAdapter,
    val dialog: DiaryBgDialog,
) : PictureCallback<MediaItem> {
    class GlideUCropImageEngine : UCropImageEngine {
        override fun loadImage(
            context: Context?,
            url: String?,
            view: ImageView?
        ) {
            Glide.with(context!!).asDrawable().load(url)
                .override(SIZE_ORIGINAL, SIZE_ORIGINAL).into(view!!)
        }

        /**
         * Decodes the file in two passes: bounds first, then pixels with a power-of-two sample
         * size that doubles until both sides fit. For example, 4000x3000 into 1920x1080 goes 1, 2,
         * 4 and decodes at 1000x750. If either limit is not positive, no sampling is done. Any
         * exception or out-of-memory error is reported and leaves the bitmap null, and that null
         * is still passed to the listener.
         */
        override fun loadImage(
            context: Context?,
            uri: Uri?,
            maxWidth: Int,
            maxHeight: Int,
            call: UCropImageEngine.OnCallbackListener<Bitmap>?
        ) {
            var bitmap: Bitmap? = null
            try {
                val file = FileUtils2.getFileFromUri(uri)
                if (file != null) {
                    val options = BitmapFactory.Options()
                    options.inJustDecodeBounds = true
                    BitmapFactory.decodeFile(file.absolutePath, options)
                    var sampleSize = 1
                    while (maxWidth > 0 && maxHeight > 0 &&
                        (options.outWidth / sampleSize > maxWidth || options.outHeight / sampleSize > maxHeight)
                    ) {
                        sampleSize *= 2
                    }
                    options.inJustDecodeBounds = false
                    options.inSampleSize = sampleSize
                    bitmap = BitmapFactory.decodeFile(file.absolutePath, options)
                }
            } catch (e: Exception) {
                ExceptionReport.reportException(e)

            } catch (e: OutOfMemoryError) {
                ExceptionReport.reportException(e)
            }
            call?.onCall(bitmap)
        }
    }

    override fun onCancel() {
        ProgressHelper.hideLoading()
    }

    override fun onResult(result: ArrayList<MediaItem>?) {
        if (result == null || result.size == 0) {
            return
        }
        val bgDialog = dialog
        if (bgDialog.activity == null) {
            return
        }
        val media = result[0]
        val path = media.customName
        val realPath = media.alias
        // The source is chosen in order: the customName path, then the alias path, then the
        // thumbnail path parsed as a URI string. If none is present, the result is dropped.
        val uri = if (!path.isNullOrEmpty()) {
            File(path).toUri()
        } else if (!realPath.isNullOrEmpty()) {
            File(realPath).toUri()
        } else {
            val tbPath = media.thumbnailPath
            if (tbPath != null) {
                tbPath.toUri()
            } else {
                return
            }
        }
        val targetFolder = StorageUtils.getStoragePath()!!
        // An empty storage path switches to the fallback location. Crops go into a diarybg
        // subfolder, which is created if missing.
        val filePath = (if (targetFolder.isEmpty()) StorageUtils.getFallbackPath() else targetFolder) + "/diarybg/"
        val checkFile = File(filePath)
        if (!checkFile.exists()) {
            checkFile.mkdirs()
        }
        val time = System.currentTimeMillis()
        // The output file is named by the current time in milliseconds and has no extension.
        val tempFilePath = StringBuilder(filePath).append(time).toString()
        val uCrop = UCrop.of(uri, File(tempFilePath).toUri())
        uCrop.setImageEngine(GlideUCropImageEngine())
        uCrop.withAspectRatio(9f, 16f)
        val uCopOption = UCrop.Options()
        // The source is loaded through the custom image engine and capped at 1920 pixels, and the
        // output is limited to the screen size.
        uCopOption.setMaxBitmapSize(1920)
        uCopOption.isUseCustomLoaderBitmap(true)
        uCrop.withOptions(uCopOption)
        uCrop.withMaxResultSize(ScreenUtils2.getScreenWidth(), ScreenUtils2.getScreenHeight())
        uCrop.start(callback.getHostActivity(), bgDialog)
        bgDialog.itemAdapter = callback
        ProgressHelper.hideLoading()
    }

    override fun onStart() {
        ProgressHelper.showLoading(callback.getHostActivity(), true)
    }
}
