/*
 * Image engine handed to UCrop. One overload shows a URL in an ImageView through Glide at its
 * original size. The other decodes the Uri's file into a Bitmap on the calling thread and passes
 * it to the callback.
 */
package app.home

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.widget.ImageView
import app.util.FileUtils2
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.yalantis.ucrop.UCropImageEngine
import com.belritro.zandroid.plugin.api.exceptionreport.ExceptionReport

class GlideImageEngine : UCropImageEngine {
        override fun loadImage(context: Context?, url: String?, imageView: ImageView?) {
            // context and imageView are forced with !!, so a null for either throws.
            Glide.with(context!!).load(url)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .into(imageView!!)
        }

        override fun loadImage(
            context: Context?, url: Uri?, maxWidth: Int, maxHeight: Int,
            call: UCropImageEngine.OnCallbackListener<Bitmap>?
        ) {
            // bitmap stays null when uriToFile returns null or decoding fails, and the callback
            // then receives null.
            var bitmap: Bitmap? = null
            try {
                val f = FileUtils2.uriToFile(url)
                f?.let {
                    bitmap = BitmapFactory.decodeFile(it.absolutePath)
                }
            } catch (e: Exception) {
                ExceptionReport.reportException(e)
            } catch (e: java.lang.OutOfMemoryError) {
                // OutOfMemoryError is not an Exception, so it needs its own catch to be reported
                // instead of propagating.
                ExceptionReport.reportException(e)
            }
            call?.onCall(bitmap)
        }
    }
