/*
 * Builds one image or video tile: bindMedia inflates a layout chosen by the media's type code,
 * loads the file path into the rounded image view through a shared loader, and wires the click
 * handlers. The loader is created only when the shared holder has none, so later tiles reuse it.
 * Load failures go to the two nested callbacks, which log the exception message and file path as
 * an analytics event and record the exception. setImageRadius and setSettingSize act on views
 * found during bindMedia, so they only take effect after it has run.
 */
package com.belritro.diarybook.main.widget.mediaLayout

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import imageloader.ImageLoadCallback
import imageloader.ImageLoader
import imageloader.ImageLoaderHolder
import app.backup2.ActionClickListener
import app.stats.EventTracker
import app.ui.handlers.MultiClickListener
import androidx.activity.v_2
import com.belritro.diary.journal.R
import com.belritro.zandroid.commonwidget.RoundImageView
import com.belritro.zandroid.imageglide.GlideLoader
import je.Logger
import app.tag.DiaryMedia
import mediaevent.MediaClickListener

/**
 * 图片、视频的item
 */
class MediaItemLayout @JvmOverloads constructor(context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) :
	FrameLayout(
		context,
		attrs,
		defStyleAttr
	) {

	var settingBtn: View? = null

	var mImageView: RoundImageView? = null

	var listener: MediaClickListener? = null

	/**
	 * Read only inside bindMedia, so it must be set before that call; when false the settings
	 * button is hidden.
	 */
	var editAble = true

	/**
	 * Each call inflates another layout into this view, so one tile should be bound once. Type
	 * codes other than 1 and 2 inflate nothing and load nothing.
	 */
	fun bindMedia(media: DiaryMedia) {
		when (media.getType()) {
			1 -> {
				inflate(
					context,
					R.layout.e1,
					this
				)
				mImageView = findViewById(R.id.p7)
				val url = media.getFilePath()
				val callback = ImageLoadFailListener(media)
				val imageView = mImageView!!
				// lazily create the shared loader with Glide
				if (ImageLoaderHolder.instance == null) {
					ImageLoaderHolder.instance = ImageLoaderHolder()
				}
				val holder = ImageLoaderHolder.instance!!
				// newInstance needs a no-argument constructor; if it fails the error is only
				// printed and the loader stays null, so loadImage below is skipped through ?. and
				// the next bind tries again.
				if (holder.loader == null) {
					try {
						holder.loader = GlideLoader::class.java.newInstance() as ImageLoader
					} catch (e: Exception) {
						e.printStackTrace()
					}
				}
				// Shows the placeholder drawable while loading; on failure the callback reports
				// it.
				holder.loader?.loadImage(
					context,
					url,
					R.drawable.sg,
					null,
					callback,
					imageView
				)


			}
			2 -> {
				inflate(
					getContext(),
					R.layout.e2,
					this@MediaItemLayout
				)
				mImageView = findViewById(R.id.a8m)
				// load the video's preview image
				val url = media.getFilePath()
				val callback = VideoLoadFailListener(media)
				val imageView = mImageView!!
				if (ImageLoaderHolder.instance == null) {
					ImageLoaderHolder.instance = ImageLoaderHolder()
				}
				val holder = ImageLoaderHolder.instance!!
				if (holder.loader == null) {
					try {
						holder.loader = GlideLoader::class.java.newInstance() as ImageLoader
					} catch (e: Exception) {
						e.printStackTrace()
					}
				}
				holder.loader?.loadImage(
					context,
					url,
					R.drawable.sg,
					null,
					callback,
					imageView
				)

				val video_duration_textview = findViewById<TextView>(R.id.kc)!!
				// The duration is divided by 1000 before formatting, so 65000 becomes 65.
				video_duration_textview.text = v_2.formatDuration(
					context,
					media.getDuration() / 1000
				)

			}
		}

		// Looked up from whichever layout was inflated; it may be null, hence the null-safe calls
		// below.
		settingBtn = findViewById(R.id.a25)
		if (!editAble && settingBtn != null) {
			settingBtn?.visibility = GONE
		}

		// The settings button and the whole tile get separate listeners with codes 2 and 1, each
		// holding this view and the media.
		settingBtn?.setOnClickListener(
			ActionClickListener(
				2,
				this,
				media
			)
		)

		setOnClickListener(
			MultiClickListener(
				1,
				this,
				media
			)
		)

	}

	fun setImageRadius(radius: Float) {
		mImageView?.setRoundRadio(radius)
	}

	companion object {
		const val DEFAULT_VALUE = 0
	}

	fun setSettingSize(size: Int) {
		settingBtn?.layoutParams?.width = size
		settingBtn?.layoutParams?.height = size
	}

	class ImageLoadFailListener(private val media: DiaryMedia) :
		ImageLoadCallback {
		/**
		 * Success needs no action.
		 */
		override fun onSuccess(drawable: Drawable?) {
		}

		override fun onFailed(e: java.lang.Exception?) {
			// A null exception is dropped with no event or record.
			e?.let {
				val bundle = Bundle()
				bundle.putString(
					"exception",
					it.message
				)
				bundle.putString(
					"filepath",
					media.getFilePath()
				)
				EventTracker.getInstance()
					.logEvent(
						bundle,
						"diary_load_image_failed"
					)
				Logger.getInstance()
					.recordException(e)
			}
		}
	}


	/**
	 * Same reporting as the image callback but under a separate event name, so video and image
	 * failures are counted apart.
	 */
	class VideoLoadFailListener(private val media: DiaryMedia) :
		ImageLoadCallback {
		override fun onSuccess(drawable: Drawable?) {
		}

		override fun onFailed(e: java.lang.Exception?) {
			e?.let {
				val bundle = Bundle()
				bundle.putString(
					"exception",
					it.message
				)
				bundle.putString(
					"filepath",
					media.getFilePath()
				)
				EventTracker.getInstance()
					.logEvent(
						bundle,
						"diary_load_video_failed"
					)
				Logger.getInstance()
					.recordException(e)
			}
		}

	}

}
