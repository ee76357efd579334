/*
 * Lays out diary media as a grid of square cells, three per row, in list order. As in the flow
 * variant, every mutator flattens rows into a list, changes it and calls layoutMedias.
 * layoutMedias removes all views, regroups the items and adds one MediaItemLayout per item, tagged
 * with its DiaryMedia. onViewRemoved drops removed items from rows so that later rebuilds skip
 * them.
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

/**
 * Grid布局
 *
 */
class MediaGridLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FlexboxLayout(context, attrs, defStyle), MediaLayout {

    /**
     * Items grouped in threes as last laid out; appends, inserts and replacements rebuild their
     * list from here.
     */
    private val rows = arrayListOf<ArrayList<DiaryMedia>>()

    /** 是否可以编辑 */
    var enableEdit = true

    init {
        flexWrap = FlexWrap.WRAP
        justifyContent = JustifyContent.FLEX_START
        alignItems = AlignItems.STRETCH
        alignContent = AlignContent.STRETCH

        flexDirection = FlexDirection.ROW
    }

    /**
     * Existing items come first and the new ones follow; all views are recreated.
     */
    override fun appendMedias(medias: List<DiaryMedia>) {
        val tempList = arrayListOf<DiaryMedia>()
        rows.forEach { rowList ->
            rowList.forEach {
                tempList.add(it)
            }
        }

        tempList.addAll(medias)
        //设置列表
        layoutMedias(tempList)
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

        //替换视图的内容
        val tempList = arrayListOf<DiaryMedia>()
        rows.forEach { rowList ->
            rowList.forEach {
                tempList.add(it)
            }
        }

        // Finds the item whose view was passed in by its tag. Its fields are overwritten in place,
        // so its mediaId and its cell stay the same, because grid position depends only on order.
        val currentMedia = tempList.find { it == replaceView.tag }

        if (currentMedia != null) {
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

        //设置列表
        layoutMedias(tempList)

    }

    /**
     * New items are placed before the existing ones.
     */
    override fun insertMedias(medias: List<DiaryMedia>) {

        val tempList = arrayListOf<DiaryMedia>()
        tempList.addAll(medias)

        rows.forEach { rowList ->
            rowList.forEach {
                tempList.add(it)
            }
        }

        //设置列表
        layoutMedias(tempList)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onViewRemoved(child: View?) {
        super.onViewRemoved(child)

        if (child == null) return

        // Untagged views are ignored; otherwise the first item with the same mediaId is removed
        // from its row, which can leave a row shorter than three until the next rebuild.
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
     * 1 centres, 2 packs to the end, and any other value packs to the start; this shows mostly on
     * a last row with fewer than three cells.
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
        // Stored only; it takes effect when layoutMedias next creates item views.
        enableEdit = enable
    }

    fun layoutMedias(mediaList: List<DiaryMedia>) {

        //重置状态
        removeAllViews()
        // inRow is reset on every item so the loop below places each one exactly once.
        rows.clear()
        mediaList.forEach {
            it.inRow = false
        }


        //铺局控件
        while (mediaList.any { !it.inRow }) {
            val noSetLayoutList = mediaList.filter { !it.inRow }

            //当前行是否可以添加
            val lastRow = rows.lastOrNull()
            // A row closes at three items, so seven items give rows of 3, 3 and 1.
            if (lastRow == null || lastRow.size == 3) {
                //创建新的行
                val temp = arrayListOf<DiaryMedia>()
                rows.add(temp)
                temp.add(noSetLayoutList[0].apply {
                    inRow = true
                })
            } else {
                lastRow.add(noSetLayoutList[0].apply {
                    inRow = true
                })
            }
        }

        // Width is 0 before the first layout pass, so the screen width minus 16dp per side is used
        // instead; if that is still not positive, no views are added.
        var viewW = width
        if (viewW <= 0) {
            viewW =
                ((ScreenUtils2.screenWidth() - 16f.dpToPx() * 2)).toInt()
        }
        //计算视图的宽高
        if (viewW > 0) {
            rows.forEach { row ->

                val viewList = arrayListOf<MediaItemLayout>()

                row.forEach { b ->

                    val itemLayout = MediaItemLayout(this.context).apply {
                        editAble = enableEdit
                        bindMedia(b)

                        setImageRadius(5f.dpToPx().toFloat())
                        setSettingSize(32f.dpToPx())
                    }

                    // Integer division: with viewW 1000 each cell is 333 by 333, and one pixel per
                    // row is left over.
                    val size = viewW / 3

                    itemLayout.layoutParams = ViewGroup.LayoutParams(size, size)

                    viewList.add(itemLayout)

                    itemLayout.tag = b

                    addView(itemLayout)

                }

            }
        }


    }

}
