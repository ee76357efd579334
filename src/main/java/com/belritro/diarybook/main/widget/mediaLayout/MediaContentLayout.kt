/*
 * Hosts at most one media layout at a time, chosen by a numeric type, and forwards alignment,
 * edit-mode and item-list queries to it through the MediaLayout interface. Before
 * setMediaLayoutType has run, the setters do nothing and the item list is empty. Each type change
 * discards the previous child, so alignment and edit settings must be applied again afterwards.
 */
package com.belritro.diarybook.main.widget.mediaLayout

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import layout.MediaLayout

class MediaContentLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Every forwarder casts this to MediaLayout, so any view stored here must implement that
     * interface.
     */
    var mediaLayoutView: ViewGroup? = null

    /** 获取当前的媒体布局控制view */
    val itemMediaLayoutList: List<MediaItemLayout>
        get() {
            return mediaLayoutView?.let {
                (it as MediaLayout).itemMediaLayoutList
            } ?: emptyList()
        }

    fun setAlign(align: Int) {
        mediaLayoutView?.run {
            (this as MediaLayout).setAlign(align)
        }
    }

    fun setEnableEdit(enableEdit: Boolean) {
        mediaLayoutView?.run {
            (this as MediaLayout).setEditEnable(enableEdit)
        }
    }

    fun setMediaLayoutType(mediaLayoutType: Int) {
        // 1 gives a linear, 2 a flow and 3 a grid layout; any other value returns early and leaves
        // the current child in place.
        val contentLayout = when (mediaLayoutType) {
            1 -> {
                MediaLinearLayout(context)
            }
            2 -> {
                MediaFlowLayout(context)
            }
            3 -> {
                MediaGridLayout(context)
            }
            else -> null
        } ?: return

        this.mediaLayoutView = contentLayout
        removeAllViews()
        addView(contentLayout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

}
