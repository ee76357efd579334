/*
 * Drawing screen with a bottom bar of five buttons (background, brush, color, thickness, eraser)
 * and a popup horizontal list of options driven by PaintAdapter. A button click calls
 * showMoreOptions with a mode number, which fills and shows the list and highlights that bar
 * child. Picking an item runs onItemClick, which applies the choice to paintView and its preview
 * views, stores the index for that mode and hides the list. The four index fields remember one
 * selection per mode, so reopening a mode highlights the last pick. Back with unsaved shapes asks
 * for confirmation, and onDestroy recycles the paint view's bitmaps.
 */
package com.belritro.diarybook.main.ui.diary.paint

import action.MenuActionListener
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.v_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belritro.diary.journal.R
import com.belritro.diarybook.base.DiaryBaseActivity
import com.belritro.diarybook.main.databinding.PaintBoardBinding
import com.belritro.zandroid.dialog.common.CommonTitleMessageDialog
import density.DensityUtils
import app.ui.handlers.ItemClickListener
import app.ui.listeners.ClickDispatcher
import app.observer.StateViewModel
import tasks.ConfirmTask

class PaintActivity : DiaryBaseActivity<PaintBoardBinding, StateViewModel>(), PaintAdapter.OnItemClickListener,
    View.OnClickListener {
    companion object {
        const val DEFAULT_MODE = 0
    }

    override fun getLayoutId() = R.layout.aj

    override fun isToolbarVisible() = true

    override fun shouldUseStatusBarStyle() = false

    /**
     * Both of these are created in setupMoreOptions. setupPaintView and onItemClick read the
     * adapter's lists with !!, so setupMoreOptions must run before them.
     */
    var optionRecyclerView: RecyclerView? = null
    var optionAdapter: PaintAdapter? = null

    var moreOptionsView: View? = null
    /**
     * Only the eraser button turns this on, and the brush and color buttons turn it off. onClick
     * copies it into paintView.eraser on every click.
     */
    var eraserEnabled = false

    // 1 brush, 2 color, 3 thickness, 4 background
    var currentMode = 0


    // 选中颜色索引
    var backgroundColorIndex = 0

    // 画笔
    var brushIndex = 0

    // 画笔颜色
    var paintColorIndex = 0

    // 画笔粗细
    var thicknessIndex = 0

    /**
     * Order matters here: setupPaintView indexes the adapter's colors and strokeWidths lists,
     * which setupMoreOptions fills.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        toolbar.setTitle(R.string.l0)
        toolbar.inflateMenu(R.menu.l)

        toolbar.setNavigationOnClickListener(ClickDispatcher(this, 7))
        toolbar.setOnMenuItemClickListener(MenuActionListener(this, 13))
        setupMoreOptions()
        setupPaintView()
        initOnBackPressedCallback()
    }

    /**
     * Clears the container first so a repeated call does not stack a second panel. The view is
     * inflated with attachToRoot false and then added centered with wrap-content size. The adapter
     * receives 5 brush images, 10 colors and 9 stroke widths; onItemClick uses its positions as
     * direct indexes into these lists.
     */
    private fun setupMoreOptions() {
        binding.bottomOperateMoreLayout.removeAllViews()
        moreOptionsView = layoutInflater
            .inflate(R.layout.d7, binding.bottomOperateMoreLayout, false)
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.CENTER
        )
        binding.bottomOperateMoreLayout.addView(
            moreOptionsView,
            params
        )
        // This was assigned just above, so the !! cannot fail here.
        val view = moreOptionsView!!
        optionRecyclerView = view.findViewById(R.id.option_recyclerView)
        optionRecyclerView?.setHasFixedSize(false)
        val manager = LinearLayoutManager(this).apply {
            orientation = RecyclerView.HORIZONTAL
        }
        optionRecyclerView?.layoutManager = manager
        optionAdapter = PaintAdapter(this)
        optionAdapter?.apply {
            // Each list is cleared before filling, so every list holds exactly the entries added
            // below, in this order.
            imageResIds.clear()
            imageResIds.add(R.drawable.hr)
            imageResIds.add(R.drawable.hs)
            imageResIds.add(R.drawable.hp)
            imageResIds.add(R.drawable.ht)
            imageResIds.add(R.drawable.hq)

            colors.clear()
            colors.add(v_2.getAppColor(R.color.dd))
            colors.add(v_2.getAppColor(2131099810))
            colors.add(v_2.getAppColor(R.color.b9))
            colors.add(v_2.getAppColor(R.color.b6))
            colors.add(v_2.getAppColor(R.color.bf))
            colors.add(v_2.getAppColor(R.color.b_))
            colors.add(v_2.getAppColor(R.color.cl))
            colors.add(v_2.getAppColor(R.color.db))
            colors.add(v_2.getAppColor(R.color.d_))
            colors.add(v_2.getAppColor(R.color.x3))

            // 画笔大小
            strokeWidths.clear()
            strokeWidths.add(DensityUtils.dp(1f))
            strokeWidths.add(DensityUtils.dp(2f))
            strokeWidths.add(DensityUtils.dp(4f))
            strokeWidths.add(DensityUtils.dp(6f))
            strokeWidths.add(DensityUtils.dp(8f))
            strokeWidths.add(DensityUtils.dp(10f))
            strokeWidths.add(DensityUtils.dp(12f))
            strokeWidths.add(DensityUtils.dp(14f))
            strokeWidths.add(DensityUtils.dp(16f))

            thicknessIndex = 1
        }
        optionRecyclerView?.adapter = optionAdapter
    }

    private fun setupPaintView() {
        //默认背景色
        backgroundColorIndex = optionAdapter!!.colors.size - 1
        binding.backgroundColorView.paintStrokeWidth = DensityUtils.dp(9f)
        binding.backgroundColorView.setPaintStrokeColor(optionAdapter!!.colors[backgroundColorIndex])
        //默认画笔色
        binding.paintColorView.paintStrokeWidth = DensityUtils.dp(9f)
        binding.paintColorView.setPaintStrokeColor(optionAdapter!!.colors[paintColorIndex])

        binding.paintView.color = optionAdapter!!.colors[paintColorIndex]
        // The stroke width comes from strokeWidths at thicknessIndex, so thicknessIndex must be
        // within the nine entries.
        binding.paintView.setWidth(optionAdapter!!.strokeWidths[thicknessIndex])
        // 请求布局更新
        binding.paintView.requestLayout()
        binding.paintView.setOverLayLayout(binding.overlayLayout)
        binding.paintBackgroundBtn.setOnClickListener(this)
        binding.paintBrushBtn.setOnClickListener(this)
        binding.paintColorBtn.setOnClickListener(this)
        binding.paintThicknessBtn.setOnClickListener(this)
        binding.paintEraserBtn.setOnClickListener(this)
    }

    /**
     * Highlights only the bar child at index and deselects all the others. An index outside the
     * child range deselects every child. onClick uses 0 for background, 1 for brush, 2 for color,
     * 3 for thickness and 4 for eraser.
     */
    fun selectBottomOperate(index: Int) {
        for (i in 0..<binding.painBottomOperateLayout.childCount) {
            binding.painBottomOperateLayout.getChildAt(i).isSelected = i == index
        }
    }

    fun clearBottomSelection() {
        for (i in 0..<binding.painBottomOperateLayout.childCount) {
            binding.painBottomOperateLayout.getChildAt(i).isSelected = false
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun showMoreOptions(itemType: Int) {
        // measure(0, 0) passes UNSPECIFIED specs, so the panel is measured at its content size
        // when it has not been laid out yet.
        if (moreOptionsView?.measuredHeight == 0) {
            moreOptionsView?.measure(0, 0)
        }
        currentMode = itemType
        optionAdapter?.itemType = itemType
        // Restores the highlight from that mode's stored index; for example, opening mode 2 after
        // picking color 3 highlights position 3. A mode outside 1 to 4 leaves selectedPosition
        // unchanged.
        if (1 == itemType) {
            optionAdapter?.selectedPosition = brushIndex
        } else if (2 == itemType) {
            optionAdapter?.selectedPosition = paintColorIndex
        } else if (4 == itemType) {
            optionAdapter?.selectedPosition = backgroundColorIndex
        } else if (3 == itemType) {
            optionAdapter?.selectedPosition = thicknessIndex
        }

        // 清空之前可能添加的按钮Layout
        optionRecyclerView?.removeAllViews()
        // 刷新适配器
        optionAdapter?.notifyDataSetChanged()
        binding.bottomOperateMoreLayout.visibility = View.VISIBLE
    }

    /**
     * Dispatches on the mode that showMoreOptions last set, so optionPos indexes that mode's list.
     * Brush and color switch the paint view's eraser off, while background and thickness leave it
     * as it is. Every branch closes the panel at the end.
     */
    override fun onItemClick(optionPos: Int) {
        when (currentMode) {
            1 -> {
                binding.paintView.eraser=false
                // Brush positions 0 to 4 map to paint view modes 2 to 6 and to a matching icon.
                // Any other position changes neither, but it is still stored as brushIndex.
                when (optionPos) {
                    0 -> {
                        binding.paintBrushView.setImageResource(R.drawable.hm)
                        binding.paintView.setCurrentMode(2)
                    }
                    1 -> {
                        binding.paintBrushView.setImageResource(R.drawable.hn)
                        binding.paintView.setCurrentMode(3)
                    }

                    2 -> {
                        binding.paintBrushView.setImageResource(R.drawable.hk)
                        binding.paintView.setCurrentMode(4)
                    }

                    3 -> {
                        binding.paintBrushView.setImageResource(R.drawable.ho)
                        binding.paintView.setCurrentMode(5)
                    }

                    4 -> {
                        binding.paintBrushView.setImageResource(R.drawable.hl)
                        binding.paintView.setCurrentMode(6)
                    }
                }
                brushIndex = optionPos
                clearBottomSelection()
            }

            2 -> {
                binding.paintView.eraser=false
                binding.paintView.color = optionAdapter!!.colors[optionPos]
                binding.paintColorView.setPaintStrokeColor(optionAdapter!!.colors[optionPos])
                paintColorIndex = optionPos
                clearBottomSelection()
            }

            4 -> {
                binding.paintView.setImageColor(optionAdapter!!.colors[optionPos])
                binding.backgroundColorView.setPaintStrokeColor(optionAdapter!!.colors[optionPos])
                backgroundColorIndex = optionPos
                clearBottomSelection()
            }

            3 -> {
                binding.paintView.setWidth(optionAdapter!!.strokeWidths[optionPos])
                thicknessIndex = optionPos
                // With the eraser on, the bar highlight moves to child 3 instead of being cleared.
                if (eraserEnabled) {
                    selectBottomOperate(3)
                } else {
                    clearBottomSelection()
                }
            }
        }
        binding.bottomOperateMoreLayout.visibility = View.GONE
    }


    /**
     * The first four buttons toggle: a selected button closes the panel and clears the bar, and an
     * unselected one opens its mode (background 4, brush 1, color 2, thickness 3) and highlights
     * itself. Closing thickness while the eraser is on gives the highlight back to the eraser
     * button. The eraser button flips eraserEnabled and always closes the panel.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.paint_background_btn -> {
                if (view.isSelected) {
                    clearBottomSelection()
                    binding.bottomOperateMoreLayout.visibility = View.GONE
                } else {
                    showMoreOptions(4)
                    selectBottomOperate(0)
                }
            }

            R.id.paint_brush_btn -> {
                if (view.isSelected) {
                    clearBottomSelection()
                    binding.bottomOperateMoreLayout.visibility = View.GONE
                } else {
                    showMoreOptions(1)
                    selectBottomOperate(1)
                }
                eraserEnabled = false
            }

            R.id.paint_color_btn -> {
                if (view.isSelected) {
                    clearBottomSelection()
                    binding.bottomOperateMoreLayout.visibility = View.GONE
                } else {
                    showMoreOptions(2)
                    selectBottomOperate(2)
                }
                eraserEnabled = false
            }

            R.id.paint_thickness_btn -> {
                if (view.isSelected) {
                    clearBottomSelection()
                    binding.bottomOperateMoreLayout.visibility = View.GONE
                    if (eraserEnabled) {
                        selectBottomOperate(4)
                    }
                } else {
                    showMoreOptions(3)
                    selectBottomOperate(3)
                }
            }

            R.id.paint_eraser_btn -> {
                if (eraserEnabled) {
                    eraserEnabled = false
                    clearBottomSelection()
                } else {
                    eraserEnabled = true
                    selectBottomOperate(4)
                }
                binding.bottomOperateMoreLayout.visibility = View.GONE
            }
        }
        // Runs after every branch, so the paint view's eraser flag always ends up matching
        // eraserEnabled after a bar click.
        binding.paintView.eraser=eraserEnabled
    }

    /**
     * super.onDestroy runs first, and binding is still used afterwards. Each of the four bitmaps
     * is recycled only if it is present and not already recycled, and its field is then nulled.
     * The shapes list is emptied and mode and eraser go back to 2 and false.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 确保在Activity销毁时释放资源
        binding.paintView.apply {
            committedBitmap?.takeIf { !it.isRecycled }?.run {
                recycle()
                committedBitmap = null
            }
            previewBitmap?.takeIf { !it.isRecycled }?.run {
                recycle()
                previewBitmap = null
            }
            overlayBitmap?.takeIf { !it.isRecycled }?.run {
                recycle()
                overlayBitmap = null
            }
            sourceBitmap?.takeIf { !it.isRecycled }?.run {
                recycle()
                sourceBitmap = null
            }
            shapes.clear()
            mode=2
            eraser=false
        }
        System.gc() // 建议垃圾回收，但不强制
    }

    /**
     * The callback is created enabled, so it handles every back press. If any shapes are drawn, it
     * shows a dialog with a cancel listener and a confirm task instead of leaving. With no shapes
     * it finishes right away.
     */
    private fun initOnBackPressedCallback() {
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.paintView.shapes.isNotEmpty()) {
                    val dialog=CommonTitleMessageDialog().apply {
                        messageText=this@PaintActivity.getString(R.string.e2)
                        val close: ItemClickListener  = ItemClickListener(this, 5)
                        cancelTextRes = R.string.bh
                        cancelListener = close
                        val ok: ConfirmTask  = ConfirmTask(this, this@PaintActivity, 2)
                        confirmTextRes = R.string.c_
                        confirmListener = ok
                    }
                    dialog.showDialog(supportFragmentManager)
                } else {
                    finish()
                }
            }

        })
    }

}
