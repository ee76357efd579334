/*
 * Shows one media item passed in the fragment arguments under "resource_item", using one of three
 * views inflated in onCreateView: a player view for items of type 2, a subsampling view for images
 * more than three times taller than wide, and a zoomable photo view loaded through Glide for the
 * rest. onViewCreated reads the item into resourceItem and sets which views are visible.
 * onConfigurationChanged reuses resourceItem to update the player's orientation and reload the
 * content. The lifecycle callbacks pause, resume and release the player only while its view is
 * visible, and taps on either image view call toggleBars to flip the hosting activity's bars.
 */
package com.belritro.module.imagewatch

import android.content.res.Configuration
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import media.PhotoItem as MediaItem
import media.PhotoControlsListener

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.belritro.module.imagewatch.photoview.PhotoView
import com.belritro.module.imagewatch.photoview.longimage.SubsamplingScaleImageView
import com.belritro.module.imagewatch.videoview.ExoVideoView
import com.belritro.zandroid.basemodule.BaseFragment
import com.belritro.diary.journal.R

import subscale.ImageSource
import subscale.ImageViewState

import java.io.File

class PhotoViewFragment : BaseFragment() {

    /**
     * Assigned in onCreateView. Every other method reads these views, so none of them may run
     * before the view is created.
     */
    lateinit var mPhotoView: PhotoView
    lateinit var mLongImageView: SubsamplingScaleImageView
    lateinit var mExoVideoView: ExoVideoView

    lateinit var mProgressBar: ProgressBar

    /**
     * Set in onViewCreated and read again by onConfigurationChanged. It stays null when the
     * arguments hold no item.
     */
    var resourceItem: MediaItem? = null

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Shared by onViewCreated and onConfigurationChanged so both apply the same gesture and
         * zoom settings. It then hands the URI to the view with an initial state built from ratio
         * 0f and the origin point.
         */
        fun configureLongImage(uri: Uri, longImageView: SubsamplingScaleImageView) {
            longImageView.setQuickScaleEnabled(true)
            longImageView.setZoomEnabled(true)
            longImageView.setDoubleTapZoomDuration(100)
            longImageView.setMinimumScaleType(2)
            longImageView.setDoubleTapZoomDpi(2)
            val ratio = 0f

            // 加载本地图像
            longImageView.setImage(
                ImageSource(uri),
                ImageViewState(
                    ratio,
                    PointF(0f, 0f),
                    0
                )
            )
        }
    }

    /**
     * Uses the activity's top layout as the flag: when it is GONE the bars are shown, otherwise
     * they are hidden. With any host other than PhotoViewActivity this does nothing.
     */
    fun toggleBars() {
        if (activity is PhotoViewActivity) {
            if ((activity as PhotoViewActivity).binding.topLayout.visibility == View.GONE) {
                (activity as PhotoViewActivity).showBars()
            } else {
                (activity as PhotoViewActivity).hideBars()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (context != null) {
            // Reads the orientation from resources rather than newConfig. Landscape passes false
            // and portrait passes true; any other value leaves the player untouched.
            val orientation = resources.configuration.orientation
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Landscape mode
                mExoVideoView.updateForOrientation(false)
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                // Portrait mode
                mExoVideoView.updateForOrientation(true)
            }
        }
        // Runs after any configuration change, not only rotation, and re-applies the same content
        // choice as onViewCreated. resourceItem is only assigned in onViewCreated, so nothing is
        // re-applied when that step had no valid arguments.
        if (resourceItem == null) return
        // For type 2 only the first-frame image is set again. The media item and the visibilities
        // set in onViewCreated stay as they were.
        if (resourceItem!!.type == 2) {
            mExoVideoView.setFirstFrameImage(Uri.parse(resourceItem!!.getDisplayPath()))
        } else {
            //判断是否长图
            val isLongImage = resourceItem!!.height > resourceItem!!.width * 3
            mExoVideoView.visibility = View.GONE
            if (isLongImage) {
                val path = resourceItem!!.getDisplayPath()
                val uri = if (path.startsWith("content")) {
                    Uri.parse(path)
                } else {
                    Uri.fromFile(File(path))
                }
                configureLongImage(uri, mLongImageView)
            } else {
                // Unlike onViewCreated, this request has no SIZE_ORIGINAL override, so Glide sizes
                // the image to the view.
                Glide.with(requireContext()).load(resourceItem!!.getDisplayPath()).listener(object : RequestListener<Drawable> {
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        mProgressBar.visibility = View.GONE
                        // Returning false lets Glide put the drawable into the photo view as
                        // usual.
                        return false
                    }

                    override fun onLoadFailed(
                        e: com.bumptech.glide.load.engine.GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        mProgressBar.visibility = View.GONE
                        // Returning true marks the failure as handled, so Glide does not pass it
                        // on to the target. Either way the progress bar is hidden.
                        return true
                    }
                }).into(mPhotoView)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fv, container, false)
        // requireViewById throws if the layout lacks the id, so a missing view fails here instead
        // of at first use.
        mPhotoView = view.requireViewById<PhotoView>(R.id.xy)
        mLongImageView = view.requireViewById<SubsamplingScaleImageView>(R.id.xz)
        mExoVideoView = view.requireViewById<ExoVideoView>(R.id.y2)

        mProgressBar = view.requireViewById<ProgressBar>(R.id.y0)
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // onViewCreated makes the player visible only for type 2 items and sets it to GONE
        // otherwise. These three callbacks therefore use visibility as the check for whether a
        // player was set up.
        if (mExoVideoView.visibility == View.VISIBLE) {
            mExoVideoView.releasePlayer()
        }
    }

    override fun onPause() {
        super.onPause()
        if (mExoVideoView.visibility == View.VISIBLE) {
            mExoVideoView.pausePlayer()
        }
    }

    override fun onResume() {
        super.onResume()
        if (mExoVideoView.visibility == View.VISIBLE) {
            mExoVideoView.resumePlayer()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundle = arguments
        // Without arguments, resourceItem stays null and every view keeps its layout state.
        if (bundle == null) return
        // The item must be stored under "resource_item". Below API 33 a missing value throws at
        // the !!, while the typed overload on 33 and up yields null and the elvis returns early.
        resourceItem =
            (if (Build.VERSION.SDK_INT < 33) {
                requireArguments().getSerializable("resource_item")!!
            } else {
                requireArguments().getSerializable("resource_item", MediaItem::class.java)
            }) as MediaItem? ?: return
        //resourceItem is video
        if (resourceItem!!.type == 2) {
            // Type 2 hides both image views and the shared progress bar. The player view's own
            // progress bar is shown instead while the first frame and the media path are set.
            mPhotoView.setVisibility(View.GONE)
            mLongImageView.visibility = View.GONE
            mExoVideoView.visibility = View.VISIBLE
            mProgressBar.visibility = View.GONE
            mExoVideoView.setFirstFrameImage(Uri.parse(resourceItem!!.getDisplayPath()))
            mExoVideoView.setMediaItem(resourceItem!!.getDisplayPath())
            mExoVideoView.progressBar.visibility = View.VISIBLE
            mExoVideoView.setControllerVisibilityListener(PhotoControlsListener(this))
        } else {
            //判断是否长图
            val isLongImage = resourceItem!!.height > resourceItem!!.width * 3
            // Long images go to the subsampling view, for example 1080 by 4000, since 4000 > 3240.
            // A zero width with any positive height also counts as long.
            mExoVideoView.visibility = View.GONE
            if (isLongImage) {
                mPhotoView.setVisibility(View.GONE)
                mLongImageView.setVisibility(View.VISIBLE)
                mProgressBar.visibility = View.GONE
                val path = resourceItem!!.getDisplayPath()
                val uri = if (path.startsWith("content")) {
                    Uri.parse(path)
                } else {
                    Uri.fromFile(File(path))
                }
                configureLongImage(uri, mLongImageView)
                // Taps on the long image toggle the activity bars, matching the photo tap listener
                // below.
                mLongImageView.setOnClickListener(View.OnClickListener { v: View? ->
                    toggleBars()
                })
            } else {
            mPhotoView.setVisibility(View.VISIBLE)
            mLongImageView.visibility = View.GONE
            // The progress bar stays visible until the Glide listener hides it on success or
            // failure.
            mProgressBar.visibility = View.VISIBLE
                // SIZE_ORIGINAL loads the full-resolution image rather than one downsampled to the
                // view size.
                Glide.with(requireContext())
                    .load((resourceItem)!!.getDisplayPath())
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .listener(object : RequestListener<Drawable> {
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        mProgressBar.visibility = View.GONE
                        return false
                    }

                    override fun onLoadFailed(
                        e: com.bumptech.glide.load.engine.GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        mProgressBar.visibility = View.GONE
                        return true
                    }
                })
                .into(mPhotoView)
            // The listener's three arguments are ignored, so any tap on the photo flips the bars.
            mPhotoView.setOnPhotoTapListener { _, _, _ -> toggleBars() }
        }
        }

    }
}
