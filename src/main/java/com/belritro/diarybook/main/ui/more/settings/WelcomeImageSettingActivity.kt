/*
 * Shows two four-column grids of welcome images, split by each item's isDay flag from
 * CustomImageStore, and adds newly cropped images to that store. initViews sets up the grids and
 * creates one ImageAdapter per grid, then calls update, which reloads the list and appends an
 * empty placeholder that is drawn as an add button. convert binds either that add cell or an image
 * cell, sizes every cell to 9:16 and wires click listeners. When a result with request code 69
 * arrives, onActivityResult appends the new file path to the stored list, saves it as JSON and
 * reloads the grid that isDayMode selects.
 */
package com.belritro.diarybook.main.ui.more.settings

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager

import app.backup2.ActionClickListener
import app.diary.listeners.DiaryAdapter
import app.diary.tasks.DiaryClickListener
import app.diary.tasks.ClickHandler as ImageClickListener
import app.datastore.DataStoreCore
import app.observer.StateViewModel
import stats.WelcomeImageStore as CustomImageStore

import imageloader.ImageLoader
import imageloader.ImageLoaderHolder

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belritro.diary.journal.R
import com.belritro.diarybook.base.DiaryBaseActivity
import com.belritro.diarybook.main.databinding.ImagePickItemBinding
import com.belritro.diarybook.main.databinding.ThemeImageListBinding
import com.belritro.zandroid.imageglide.GlideLoader

import onboarding.WelcomeImageModel as ImageItem

import json.JsonUtils
import app.display.ScreenUtils2

import density.DensityUtils

import decoration.DayImageDecoration
import decoration.NightImageDecoration

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class WelcomeImageSettingActivity : DiaryBaseActivity<ThemeImageListBinding, StateViewModel>() {

    /**
     * Decides which list onActivityResult adds the new image to; it starts as true and nothing in
     * this class sets it.
     */
    var isDayMode: Boolean = true
    override fun shouldUseStatusBarStyle(): Boolean = false

    override fun getLayoutId(): Int = R.layout.aw

    override fun isToolbarVisible(): Boolean = true

    override fun initViews(savedInstanceState: Bundle?) {
        toolbar.setTitle(getString(R.string.qg))
        binding.dayImageTitle.text = getString(R.string.cn)
        binding.nightImageTitle.text = getString(R.string.kj)

        // 白天模式列表
        binding.dayImageList.layoutManager = GridLayoutManager(this, 4)
        // Only the decoration at index 0 is removed before a new one is added, so a second
        // initViews call leaves one decoration instead of stacking spacing.
        if (binding.dayImageList.itemDecorationCount > 0) {
            binding.dayImageList.removeItemDecorationAt(0)
        }
        binding.dayImageList.addItemDecoration(DayImageDecoration())

        // 夜晚模式列表
        binding.nightImageList.layoutManager = GridLayoutManager(this, 4)
        if (binding.nightImageList.itemDecorationCount > 0) {
            binding.nightImageList.removeItemDecorationAt(0)
        }
        binding.nightImageList.addItemDecoration(NightImageDecoration())

        // Both adapters are lateinit, so touching them before initViews has run throws
        // UninitializedPropertyAccessException.
        mDayImageAdapter = ImageAdapter()
        mNightImageAdapter = ImageAdapter()

        binding.dayImageList.adapter = mDayImageAdapter
        binding.nightImageList.adapter = mNightImageAdapter

        mDayImageAdapter.update(true)
        mNightImageAdapter.update(false)
    }

    lateinit var mDayImageAdapter: ImageAdapter
    lateinit var mNightImageAdapter: ImageAdapter

    /**
     * One adapter class serves both grids; isDay only records which half of the store the last
     * update loaded.
     */
    inner class ImageAdapter : DiaryAdapter(R.layout.dy, null) {
        @JvmField
        var isDay: Boolean = true


        @SuppressLint("NotifyDataSetChanged")
        fun update(isDay: Boolean) {
            this.isDay = isDay
            // The list is cleared, filled and notified inside a coroutine launched on the main
            // dispatcher, so views and data change on the UI thread.
            MainScope().launch {
                data.clear()
                // The placeholder is always appended after the filtered images, so three day
                // images give four cells, with the add cell last.
                data.addAll(CustomImageStore.getImages().filter { it.isDay == isDay })
                data.add(ImageItem("", "", false, false)) // 加一个占位图
                notifyDataSetChanged()
            }
        }

        override fun convert(holder: BaseViewHolder, item: Any) {
            item as ImageItem
            val binding = DataBindingUtil.bind(holder.itemView) as ImagePickItemBinding?
            binding?.let {
                // An item with no asset name and no file path is the placeholder, so only the add
                // button is shown.
                if (item.assetFileName.isNullOrEmpty() && item.filePath.isNullOrEmpty()) {
                    it.imageView.isVisible = false
                    it.imageViewSelected.isVisible = false
                    it.imageDeleteBtn.isVisible = false

                    it.imageAddBtn.isVisible = true
                } else {
                    it.imageView.isVisible = true
                    it.imageAddBtn.isVisible = false

                    it.imageViewSelected.isVisible = item.isSelected
                    // Only file-based items, which onActivityResult adds, get a delete button;
                    // bundled asset images cannot be removed here.
                    it.imageDeleteBtn.isVisible = item.assetFileName.isNullOrEmpty()

                    // In this branch an empty asset name means the file path is non-empty, so the
                    // later url!! cannot fail on that path.
                    val url = if (item.assetFileName.isNullOrEmpty()) item.filePath
                    else "file:///android_asset/${item.getAssetPath()}"
                    val context = it.imageView.context
                    // Lazily create the shared loader holder and its Glide-backed loader
                    if (ImageLoaderHolder.instance == null) {
                        ImageLoaderHolder.instance = ImageLoaderHolder()
                    }
                    val loaderHolder = ImageLoaderHolder.instance!!
                    if (loaderHolder.loader == null) {
                        try {
                            loaderHolder.loader = GlideLoader::class.java.newInstance() as ImageLoader
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    loaderHolder.loader?.loadImage(context, url!!, 0, null, null, it.imageView)
                }


                // 宽高比 9:16
                val width = (ScreenUtils2.screenWidth() - DensityUtils.dp(24f) - DensityUtils.dp(32f)) / 4
                val height = (width / 9f * 16).toInt()

                holder.itemView.apply {
                    if (layoutParams == null) {
                        layoutParams = ViewGroup.LayoutParams(width, height)
                    } else {
                        layoutParams.width = width
                        layoutParams.height = height
                    }
                    // The self-assignment goes through setLayoutParams, which makes the view take
                    // on the width and height that were changed in place above.
                    layoutParams = layoutParams
                }

                // Each listener gets an int code, the item or activity, and this adapter, so the
                // click handlers can act on the list and refresh it.
                it.imageView.setOnClickListener(ImageClickListener(1, item, this, holder))

                it.imageDeleteBtn.setOnClickListener(DiaryClickListener(3, item, this))

                it.imageAddBtn.setOnClickListener(ActionClickListener(1, this@WelcomeImageSettingActivity, this))

            }

        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 69 with RESULT_OK is handled; a result with no output Uri extra
        // returns without changing anything.
        if (resultCode == RESULT_OK && requestCode == 69) {
            val resultUri = data?.extras?.getParcelable<Uri?>("com.yalantis.ucrop.OutputUri") ?: return
            val outPutFilePath = resultUri.toString()
            val isDay = isDayMode
            // The list from getImages is appended in place and then the whole list is written as
            // JSON; the new item starts unselected, with isDay taken from isDayMode.
            val item = CustomImageStore.getImages().apply {
                add(ImageItem("", outPutFilePath, isDay, false))
            }
            DataStoreCore.getInstance().putString("custom_welcome_image_models", JsonUtils.toJson(item))

            // Only the grid that matches isDayMode reloads; the other grid keeps its current data.
            if (isDayMode) {
                mDayImageAdapter.update(true)
            } else {
                mNightImageAdapter.update(false)
            }
        }


    }


}
