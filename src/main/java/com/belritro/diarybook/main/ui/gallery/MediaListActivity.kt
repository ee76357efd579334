/*
 * Shows diary media as a two-column grid grouped by month. GridSpanSizeLookup gives month headers
 * a full row, and MediaAdapter builds header and cell views in code and binds them. Tapping a
 * media cell opens its diary through DiaryManager. Items arrive from viewModel.mediaItems through
 * ObserverWrapper and MediaListUpdater after MediaItemListCoroutine is launched. Thumbnails go
 * through a loader shared in ImageLoaderHolder, and ImageLoadCallback reports failures.
 * mMediaListAdapter is assigned first in initViews because the span lookup and the updater both
 * read it.
 */
package com.belritro.diarybook.main.ui.gallery

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import density.DensityUtils
import android.widget.TextView
import androidx.activity.v_2
import androidx.recyclerview.widget.GridLayoutManager
import adapter.DiaryMultiItemAdapter
import com.belritro.diarybook.main.ui.diary.DiaryManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belritro.diary.journal.R
import com.belritro.diarybook.base.DiaryBaseActivity
import com.belritro.diarybook.main.databinding.MediaListBinding
import com.belritro.zandroid.imageglide.GlideLoader
import coroutines.CoroutineLauncher as CoroutineBuilders
import gallerydata.MediaItemListCoroutine
import gallerydata.MediaListViewModel
import imageloader.ImageLoader as ILoader
import imageloader.ImageLoaderHolder
import diary.model.MediaItemModel
import app.scopes.ScopeProvider as CoroutineScopes
import app.display.ScreenUtils2

class MediaListActivity :
    DiaryBaseActivity<MediaListBinding, MediaListViewModel>() {

     override fun isToolbarVisible() = true
    override fun shouldUseStatusBarStyle() = false
    override fun getLayoutId() = R.layout.ag
    lateinit var mMediaListAdapter: MediaAdapter
    override fun initViews(savedInstanceState: Bundle?) {
        toolbar.setTitle(R.string.j0)
        mMediaListAdapter = MediaAdapter()
        // Two spans per row. The span of 2 that GridSpanSizeLookup gives headers and the
        // half-screen cell width set in convert both depend on this count.
        val gridLayoutManager = GridLayoutManager(this, 2)
        gridLayoutManager.spanSizeLookup = GridSpanSizeLookup(this)
        binding.mediaRecyclerView.setLayoutManager(gridLayoutManager)
        binding.mediaRecyclerView.setAdapter(mMediaListAdapter)
        // A media cell opens the diary it belongs to; month headers carry no media and do nothing.
        mMediaListAdapter.onItemClickListener = DiaryMultiItemAdapter.OnItemClickListener { _, _, position ->
            val media = (mMediaListAdapter.getItem(position) as? MediaItemModel)?.diaryMedia
            if (media != null) {
                DiaryManager.getDiary(media.diaryId, 0, this, null, position, 0)
            }
        }
        viewModel.mediaItems.observe(this, ObserverWrapper(MediaListUpdater(this)))
        CoroutineBuilders.launch(CoroutineScopes.create(), null, 0, MediaItemListCoroutine(viewModel, null), 3)
    }

class MediaAdapter : DiaryMultiItemAdapter(null) {
    /**
     * Month headers (view type -99) are a full-width text row; media cells hold the thumbnail
     * (R.id.tq), a centred play icon (R.id.y7) and the video length (R.id.kc). Cells are sized in
     * convert.
     */
    override fun createItemView(parent: ViewGroup, viewType: Int): View {
        val context = parent.context
        if (viewType == -99) {
            // Header text gets equal padding on three sides and half of it below; integer division
            // turns a 33 px padding into 16 px at the bottom.
            val padding = DensityUtils.dp(12f)
            return TextView(context).apply {
                setPadding(padding, padding, padding, padding / 2)
                textSize = 16f
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
        val cell = FrameLayout(context)
        // convert replaces these MATCH_PARENT params with a square of half the screen width.
        cell.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        cell.addView(ImageView(context).apply {
            id = R.id.tq
            scaleType = ImageView.ScaleType.CENTER_CROP
        }, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val iconSize = DensityUtils.dp(32f)
        cell.addView(ImageView(context).apply {
            id = R.id.y7
            setImageResource(android.R.drawable.ic_media_play)
        }, FrameLayout.LayoutParams(iconSize, iconSize, Gravity.CENTER))
        val margin = DensityUtils.dp(4f)
        cell.addView(TextView(context).apply {
            id = R.id.kc
            setTextColor(Color.WHITE)
            textSize = 12f
        }, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.END).apply {
            setMargins(margin, margin, margin, margin)
        })
        return cell
    }

        override fun convert(holder: BaseViewHolder, item: Any?) {
        val model = item as MediaItemModel
        // Header rows return before any image work. The cast assumes rows whose model hasMonth
        // were created as view type -99.
        if (model.hasMonth()) {
            (holder.itemView as TextView).text = model.diaryMediaMonth
            return
        }
        val pictureImageView = holder.getView<ImageView>(R.id.tq)
        val playImageView = holder.getView<ImageView>(R.id.y7)
        val videoTimeTextView = holder.getView<TextView>(R.id.kc)
        val context = this.context
        // Non-header items must carry diaryMedia, or this !! throws.
        var path: String = model.diaryMedia!!.path
        val loadCallback = ImageLoadCallback(model)
        // The image loader is created once by reflection and then shared
        if (ImageLoaderHolder.instance == null) {
            ImageLoaderHolder.instance = ImageLoaderHolder()
        }
        val loaderHolder = ImageLoaderHolder.instance!!
        // If reflection fails, the stack trace is printed and loader stays null. loadImage is then
        // skipped, the recycled ImageView keeps its previous picture, and the next bind tries
        // again.
        if (loaderHolder.loader == null) {
            try {
                loaderHolder.loader = GlideLoader::class.java.newInstance() as ILoader
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        loaderHolder.loader?.loadImage(
            context, path, R.drawable.sg,
            null, loadCallback, pictureImageView
        )
        if (model.diaryMedia.isVideo()) {
            playImageView.setVisibility(View.VISIBLE)
            videoTimeTextView.setVisibility(View.VISIBLE)
            // duration is divided by 1000 with integer division before formatting, so 65500
            // becomes 65.
            val durationString = v_2.formatDuration(
                this.context, model.diaryMedia.duration / 1000
            )
            videoTimeTextView.setText(durationString)
        } else {
            // Cells are recycled, so a cell that last showed a video would otherwise keep its play
            // icon and time.
            playImageView.setVisibility(View.GONE)
            videoTimeTextView.setVisibility(View.GONE)
        }
        // Both branches end with a square whose side is half the screen width, for example 540 ×
        // 540 on a 1080-pixel-wide screen; this replaces the MATCH_PARENT set in createItemView.
        var lp = holder.itemView.layoutParams
        if (lp == null) {
            lp = ViewGroup.LayoutParams(ScreenUtils2.getScreenWidth() / 2, ScreenUtils2.getScreenWidth() / 2)
        }
        lp.width = ScreenUtils2.getScreenWidth() / 2
        lp.height = ScreenUtils2.getScreenWidth() / 2
        holder.itemView.setLayoutParams(lp)
    }

    }
}
