/*
 * Arranges diary media in rows inside a wrapping flexbox: a portrait item (taller than wide) takes
 * half the row width, and any other item takes the full width. Every public mutator flattens rows
 * into a list, changes it and passes it to layoutMedias. layoutMedias removes all views, regroups
 * the items into rows and adds one MediaItemLayout per item, tagged with its DiaryMedia.
 * onViewRemoved keeps rows in step with views removed from outside, so the next rebuild does not
 * bring them back.
 */
package com.belritro.diarybook.main.widget.mediaLayout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import util.dpToPx
import app.display.ScreenUtils2
import app.tag.DiaryMedia
import com.google.android.flexbox.AlignContent
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.JustifyContent
import layout.MediaLayout

class MediaFlowLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FlexboxLayout(context, attrs, defStyle), MediaLayout {

    //行的集合
    private val rows = arrayListOf<ArrayList<DiaryMedia>>()

    //是否可以编辑
    var enableEdit = true

    init {
        flexWrap = FlexWrap.WRAP
        justifyContent = JustifyContent.FLEX_START
        alignItems = AlignItems.STRETCH
        alignContent = AlignContent.STRETCH
        flexDirection = FlexDirection.ROW
    }

    /**
     * Existing items keep their order and the new ones follow; the whole layout is rebuilt, not
     * extended.
     */
    override fun appendMedias(medias: List<DiaryMedia>) {
        val temp = arrayListOf<DiaryMedia>()
        rows.forEach {
            it.forEach { b ->
                temp.add(b)
            }
        }
        temp.addAll(medias)

        layoutMedias(temp)
    }

    override fun setMedias(mediaList: List<DiaryMedia>) {
        //设置列表
        layoutMedias(mediaList)
    }

    override fun getItemMediaLayoutList(): List<MediaItemLayout> {
        val temp = arrayListOf<MediaItemLayout>()
        for (index in 0 until childCount) {
            val itemView = getChildAt(index) as MediaItemLayout
            temp.add(itemView)
        }
        return temp
    }

    override fun replaceMedia(replaceView: View, newMedia: DiaryMedia) {

        val temp = arrayListOf<DiaryMedia>()
        rows.forEach {
            it.forEach { b ->
                temp.add(b)
            }
        }

        val currentMedia = temp.find { it == replaceView.tag }

        if (currentMedia != null) {
            // Fields are copied into the existing object, so its mediaId and list position stay
            // the same; a new width or height can still move it into another row on relayout.
            currentMedia.path = newMedia.path
            currentMedia.thumbPath = newMedia.thumbPath
            currentMedia.type = newMedia.type
            currentMedia.mimeType = newMedia.mimeType
            currentMedia.width = newMedia.width
            currentMedia.height = newMedia.height
            currentMedia.size = newMedia.size
            currentMedia.duration = newMedia.duration
            currentMedia.sortIndex = newMedia.sortIndex
        }

        layoutMedias(temp)

    }

    override fun insertMedias(medias: List<DiaryMedia>) {
        val temp = arrayListOf<DiaryMedia>()
        temp.addAll(medias)

        rows.forEach {
            it.forEach { b ->
                temp.add(b)
            }
        }

        layoutMedias(temp)

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onViewRemoved(child: View?) {
        super.onViewRemoved(child)

        if (child == null) return

        // Untagged views are ignored; otherwise the first item with the same mediaId is dropped
        // from rows. This also runs for each child during removeAllViews in layoutMedias.
        val media = child.tag as? DiaryMedia ?: return

        val index = rows.indexOfFirst { rowList ->
            rowList.any {
                it.mediaId == media.mediaId
            }
        }
        if (index >= 0) {
            val indexInRow = rows[index].indexOfFirst {
                it.mediaId == media.mediaId
            }
            rows[index].removeAt(indexInRow)
        }

    }

    /**
     * 1 centres each row, 2 packs it to the end, and any other value packs it to the start.
     */
    override fun setAlign(align: Int) {
        val currentAlign = when (align) {
            1 -> JustifyContent.CENTER
            2 -> JustifyContent.FLEX_END
            else -> JustifyContent.FLEX_START
        }
        justifyContent = currentAlign
    }

    /** 编辑 */
    override fun setEditEnable(enable: Boolean) {
        // Only stored; existing item views keep their edit state until the next layoutMedias
        // creates new ones.
        enableEdit = enable
    }

    /**
     * 当前行是否满布局
     */
    private fun rowFull(row: ArrayList<DiaryMedia>): Boolean {
        // A portrait item counts 1 and any other item counts 2, and a row is full at 2. So one
        // landscape or square item fills a row alone, while two portrait items share a row.
        var count = 0

        for (b in row) {
            count += if (b.height > b.width) {
                1
            } else {
                2
            }
            if (count >= 2) {
                return true
            }
        }

        return false

    }

    fun layoutMedias(medias: List<DiaryMedia>) {

        removeAllViews()
        rows.clear()

        // inRow marks items already placed, so it is reset on all of them before grouping.
        medias.forEach {
            it.inRow = false
        }

        //铺局控件
        while (medias.any { !it.inRow }) {
            val noSetLayoutList = medias.filter { !it.inRow }

            //当前行是否可以添加
            val lastRow = rows.lastOrNull()
            // A new row starts when there is no row yet, the last row is full, or no portrait item
            // is pending. Otherwise the last row holds one portrait item, and the first pending
            // portrait joins it even if it comes later in the list: for [P1, L1, P2] the rows
            // become [P1, P2] and [L1].
            if (lastRow == null || rowFull(lastRow) || noSetLayoutList.none { it.height > it.width }) {
                //创建新的行
                noSetLayoutList[0].inRow = true
                rows.add(arrayListOf(noSetLayoutList[0]))
            } else {
                //找到合适的那个视图
                val validView = noSetLayoutList.find {//找到那个高度大于宽度的视图
                    it.height > it.width
                } ?: noSetLayoutList[0]
                validView.inRow = true
                lastRow.add(validView)
            }
        }

        // Width is 0 before the first layout pass, so the screen width minus 16dp per side is used
        // instead; if that is still not positive, the rows are filled but no views are added.
        var viewW = width
        if (viewW <= 0) {
            viewW =
                ((ScreenUtils2.screenWidth() - 16f.dpToPx() * 2)).toInt()
        }
        //计算视图的宽高
        if (viewW > 0) {
            rows.forEach { row ->
                val viewList = arrayListOf<MediaItemLayout>()

                var rowViewHeight = 0
                row.forEach { b ->

                    val itemLayout = MediaItemLayout(context).apply {
                        editAble = enableEdit
                        bindMedia(b)

                        setImageRadius(6f.dpToPx().toFloat())
                        setSettingSize(33f.dpToPx())
                    }

                    //图片的宽度
                    val currentViewWidth = if (b.height > b.width) {
                        viewW / 2//图片为长图，占50%
                    } else {
                        viewW
                    }
                    //根据比例计算宽高
                    // A size that could not be read (0) is shown square instead of with no height.
                    val itemHeight = if (b.width <= 0 || b.height <= 0) currentViewWidth
                        else ((b.height.toFloat() / b.width.toFloat()) * currentViewWidth).toInt()

                    // Row height is the tallest item height. With viewW 1000, a 1080x1920 item
                    // gets width 500 and height 1920/1080*500 = 888, and a 1920x1080 item gets
                    // width 1000 and height 562.
                    if (rowViewHeight == 0) {
                        rowViewHeight = itemHeight
                    }

                    if (itemHeight > rowViewHeight) {
                        rowViewHeight = itemHeight
                    }

                    //当前行有多张图时，行高不超过图片宽度的16:9
                    if (row.size > 1) {
                        // Multi-item rows hold only portrait items, so the cap is 16/9 of half the
                        // width: with viewW 1000 it is 888, and a 1000x3000 item that would be
                        // 1500 high is cut to 888.
                        val maxHeight = (currentViewWidth.toFloat() * (16f / 9f)).toInt()
                        if (rowViewHeight > maxHeight) {
                            rowViewHeight = maxHeight
                        }
                    }

                    itemLayout.layoutParams = ViewGroup.LayoutParams(currentViewWidth, itemHeight)

                    viewList.add(itemLayout)

                    // replaceMedia and onViewRemoved read this tag to find the item's DiaryMedia.
                    itemLayout.tag = b

                }

                // Every view in the row gets the same final row height, whatever its own computed
                // height.
                viewList.forEach {
                    it.layoutParams.height = rowViewHeight
                    addView(it)
                }

            }
        }


    }

}
