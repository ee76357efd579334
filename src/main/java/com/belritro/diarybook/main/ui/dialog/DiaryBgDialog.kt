/*
 * Lets the user pick a diary background from a tabbed ViewPager2 with one grid page per entry in
 * tabTitles: three built-in categories, then a custom page last. Each page binds its own
 * BgItemAdapter, which loads models from DiaryBgRepository. A tapped tile becomes selectedBg,
 * which all pages share and use to draw the highlight. Confirm hands that value to
 * bgSelectListener. On the custom page, the add tile starts an image pick; the uCrop result comes
 * back through onActivityResult, is stored under "custom_diary_bg_models", and the page that
 * started the pick reloads.
 */
package com.belritro.diarybook.main.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.v_2
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.belritro.diary.journal.R
import com.belritro.diarybook.main.databinding.BgPagerBinding
import com.belritro.diarybook.main.databinding.RecyclerContentBinding
import com.belritro.diarybook.main.widget.diary.DiaryBgView
import com.belritro.zandroid.dialog.base.BaseBottomDialog
import app.datastore.DataStoreCore
import density.DensityUtils
import app.font.DiaryBgComparator
import app.font.DiaryBgRepository
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import diary.model.DiaryBgModel
import json.JsonUtils
import app.display.ScreenUtils2
import util.WindowUtils

class DiaryBgDialog : BaseBottomDialog() {

    /**
     * Shared by all pages. While it is null, confirm only dismisses.
     */
    var selectedBg: DiaryBgModel? = null

    var bgSelectListener: BgSelectListener? = null

    private lateinit var mDataBinding: BgPagerBinding
    private var tabMediator: TabLayoutMediator? = null
    /**
     * Set to the adapter whose add tile was tapped, so onActivityResult reloads that page.
     */
    var itemAdapter: BgItemAdapter? = null
    /**
     * Used both for the grid gaps and for the tile width calculation.
     */
    private val itemSpacing = DensityUtils.dp2px(12f)
    /**
     * Gives the page count, the tab labels and the custom page's index, which is always the last
     * one.
     */
    private val tabTitles = mutableListOf<String>()


    init {
        showCancel = false
        showConfirm = true
        confirmListener = View.OnClickListener {
            // A selection reaches the listener only when both it and selectedBg are set. The
            // dialog closes in every case.
            if (bgSelectListener != null) {
                selectedBg?.let { bgSelectListener!!.onBgSelected(it) }
            }
            dismiss()
        }
        titleRes = R.string.diary_bg_title
    }

    /**
     * Keeps the sheet at a fixed 400 dp.
     */
    override fun getContentHeight(): Int {
        return DensityUtils.dp2px(400f)
    }

    override fun getTheme(): Int {
        return R.style.BottomDialogTheme;
    }

    override fun getContentView(): View {
        mDataBinding =
            DataBindingUtil.inflate<BgPagerBinding>(layoutInflater, R.layout.bw, null, false)
        return mDataBinding.getRoot()
    }

    /**
     * Only a successful result with a uCrop output Uri goes on; anything else is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            val resultUri = data?.getExtras()?.getParcelable<Uri>("com.yalantis.ucrop.OutputUri") ?: return

            val outPutFilePath = resultUri.toString()
            "outPutFilePath = " + outPutFilePath


            val imageFormats: MutableList<DiaryBgModel> =
                DiaryBgRepository.getAllDiaryBgModels()
            // The new id is one above that of the last model once sorted by DiaryBgComparator, or
            // 1000 for an empty list. For example, if the last sorted id is 1004, the new id is
            // 1005.
            var id = 1000
            if (imageFormats.size > 0) {
                if (imageFormats.size > 1) {
                    imageFormats.sortWith(DiaryBgComparator<DiaryBgModel>())
                }
                val diaryBgModel = imageFormats.get(imageFormats.size - 1)
                id = diaryBgModel.id + 1
            }
            // The new entry goes to the front, and the whole list is written back as JSON.
            imageFormats.add(0, DiaryBgModel(id, outPutFilePath, 0, 0))

            DataStoreCore.getInstance()
                .putString("custom_diary_bg_models", JsonUtils.toJson(imageFormats))

            // Null if no add tile was tapped in this dialog, in which case no page reloads.
            itemAdapter?.update()
        }
    }

    override fun onPause() {
        super.onPause()
        // Detaching on pause and re-attaching on resume only when the state differs avoids a
        // second attach, which TabLayoutMediator rejects with an exception.
        if (tabMediator?.isAttached == true) {
            tabMediator?.detach()
        }
    }

    override fun onResume() {
        super.onResume()
        if (tabMediator?.isAttached == false) {
            tabMediator?.attach()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Clearing first keeps a repeated view creation from doubling the titles. The custom title
        // must stay last.
        tabTitles.clear()
        tabTitles.add(getString(R.string.bg_category_1))
        tabTitles.add(getString(R.string.bg_category_2))
        tabTitles.add(getString(R.string.bg_category_3));
        tabTitles.add(getString(R.string.bg_category_custom));

        val pagerAdapter = BgPagerAdapter()
        mDataBinding.bgViewPager.setAdapter(pagerAdapter)
        // The mediator then rebuilds the tabs from the adapter's page count, labelling each one
        // from tabTitles.
        mDataBinding.bgTabLayout.removeAllTabs()


        // 设置ViewPager和TabLayout联动
        tabMediator = TabLayoutMediator(
            mDataBinding.bgTabLayout, mDataBinding.bgViewPager
        ) { tab: TabLayout.Tab, position: Int ->
            tab.setText(
                tabTitles.get(position)
            )
        }
        tabMediator!!.attach()
        val window = dialog!!.window!!
        WindowUtils.enableEdgeToEdge(window)
        WindowUtils.setNavigationBarColor(window, Color.TRANSPARENT)
    }

    // RecyclerView Adapter for each page
    inner class BgPagerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Pages must be match-parent, because ViewPager2 refuses pages that do not fill it.
         */
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val binding = DataBindingUtil.inflate<RecyclerContentBinding>(
                layoutInflater, R.layout.bv, null, false
            )
            binding.getRoot().setLayoutParams(ViewGroup.LayoutParams(-1, -1))
            return BgViewHolder(binding.getRoot())
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

            // Every bind resets the grid to 3 columns.
            val recyclerView = holder.itemView.findViewById<RecyclerView>(R.id.bg_recycler_view)!!
            recyclerView.setLayoutManager(GridLayoutManager(context, 3))
            // Any earlier decoration is removed first, so that rebinding a page does not stack the
            // spacing.
            if (recyclerView.getItemDecorationCount() > 0) {
                recyclerView.removeItemDecorationAt(0)
            }
            recyclerView.addItemDecoration(ItemSpacingDecoration())
            // A fresh adapter per bind, with the page position serving as its category index.
            val adapter = BgItemAdapter(position)
            recyclerView.setAdapter(adapter)
            adapter.update()

            // A tap is recorded only when a listener is set. Only this page is redrawn; other
            // pages pick up the new highlight when they are rebound.
            adapter.setOnItemClickListener { _, _, itemPosition ->
                if (this@DiaryBgDialog.bgSelectListener != null) {
                    selectedBg = adapter.data.get(itemPosition)
                    adapter.notifyDataSetChanged()
                }
            }
        }

        override fun getItemCount(): Int {
            return tabTitles.size
        }

        inner class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Each tile gets half a gap on both sides, so neighbours end up one full gap
                // apart. With 3 columns, position 3 starts the second row and is the first to get
                // a top gap.
                val spacing = itemSpacing / 2
                outRect.set(spacing, 0, spacing, 0)

                // 顶部间距只对第二行及以后的Item生效
                if (parent.getChildAdapterPosition(view) >= 3) {
                    outRect.top = itemSpacing
                }
            }
        }

        inner class BgViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    }

    inner class BgItemAdapter(private val category: Int) :
        BaseQuickAdapter<DiaryBgModel, BaseViewHolder>(R.layout.item_diary_bg, null) {
        /** The activity hosting this dialog (the crop screen is started from it). */
        fun getHostActivity() = requireActivity()

        /**
         * Every view's visibility is reset first, because holders are recycled. The branch order
         * matters: a colour wins over everything else, and id -1 marks the add tile.
         */
        override fun convert(holder: BaseViewHolder, item: DiaryBgModel) {
            // 获取所有控件
            val diaryBgView = holder.getView<DiaryBgView>(R.id.diary_bg_view)
            val selectedLayer = holder.getView<View>(R.id.selected_layer)
            val addImageLayer = holder.getView<ImageView>(R.id.add_image_layer)
            val addImageDelete = holder.getView<ImageView>(R.id.add_image_delete)
            val tile = holder.getView<ImageView>(R.id.tile_icon)


            addImageLayer.setVisibility(View.GONE)
            addImageDelete.setVisibility(View.GONE)
            diaryBgView.setVisibility(View.VISIBLE)
            tile.setVisibility(View.GONE)
            if (item.color != 0) {
                diaryBgView.setTileImageColor(item.color)
                tile.setVisibility(View.VISIBLE)
            } else if (item.id == -1) {
                diaryBgView.setVisibility(View.GONE)
                addImageLayer.setVisibility(View.VISIBLE)

                addImageLayer.setOnClickListener {
                    // Remembers this page so the crop result can reload it.
                    itemAdapter = this
                    // The system picker needs no storage permission; the picked image goes to the crop.
                    picture.PictureUtils.pickImage(requireActivity(), DiaryBgSelectCallback(this, this@DiaryBgDialog))
                }
            } else if (!item.imagePath.isNullOrEmpty()) {
                diaryBgView.loadImage(
                    item.imagePath!!, false
                )
                addImageDelete.setVisibility(View.VISIBLE)
                // Deletes through the repository and reloads this page. selectedBg is left
                // unchanged.
                addImageDelete.setOnClickListener {
                    DiaryBgRepository.deleteCustomDiaryBg(
                        item
                    )
                    update()
                }
            } else if (!item.gradientEnd.isNullOrEmpty()) {
                diaryBgView.setGradientBackground(item.gradientStart!!, item.gradientEnd!!)
            } else {
                diaryBgView.loadAssetImage(item.assetPath, false)
            }

            // With nothing selected, the comparison is against id 0, so the default colour tile
            // (id 0) shows as selected.
            selectedLayer.setVisibility(
                if (item.id == (this@DiaryBgDialog.selectedBg?.id ?: 0)) View.VISIBLE else View.GONE
            )

            // Three columns with four gaps, at a 9:16 aspect ratio. For example, a 1080 px screen
            // with a 36 px gap gives (1080 - 144) / 3 = 312 wide and 312 / 9 * 16 = 554 high.
            val itemWidth: Int = (ScreenUtils2.getScreenWidth() - itemSpacing * 4) / 3
            val itemHeight = (itemWidth / 9f * 16f).toInt()

            // 获取或创建布局参数
            var layoutParams = holder.itemView.layoutParams
            if (layoutParams == null) {
                layoutParams = ViewGroup.LayoutParams(itemWidth, itemHeight)
            }
            layoutParams.width = itemWidth
            layoutParams.height = itemHeight
            holder.itemView.setLayoutParams(layoutParams)
        }

        /**
         * 更新 adapter 数据
         */
        @SuppressLint("NotifyDataSetChanged")
        fun update() {
            // Reloads this page's data on the main thread. The custom page lists every repository
            // model and then an add tile with id -1. Any other page starts with a default colour
            // tile (id 0) and then that category's models. Repository categories are 1-based, so
            // page 0 asks for category 1.
            MainScope().launch {
                data.clear()

                if ((tabTitles.size - 1) == category) {
                    val diaryBgModels = DiaryBgRepository.getAllDiaryBgModels()
                    data.addAll(diaryBgModels)
                    data.add(DiaryBgModel(-1, "", 0, 0))
                } else {
                    data.add(
                        DiaryBgModel(
                            0, "", v_2.getAppColor(R.color.bg_tile_default), category + 1
                        )
                    )
                    val diaryBgModels =
                        DiaryBgRepository.getAllDiaryBgModelsByCategory(category + 1)
                    data.addAll(diaryBgModels)
                }

                notifyDataSetChanged()
            }
        }
    }

    /**
     * Receives the confirmed background from the confirm button.
     */
    interface BgSelectListener {
        fun onBgSelected(model: DiaryBgModel)
    }
}
