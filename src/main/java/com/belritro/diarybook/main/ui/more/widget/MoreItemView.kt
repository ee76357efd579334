/*
 * A settings-style row that reads its icon, tint, icon size, text start margin, bottom-line flag
 * and label from styled attributes once in init, inflates its layout into itself and applies those
 * values. The public setters change only the bound icon, label and red-point visibility
 * afterwards, so they depend on init having filled mDataBinding first.
 */
package com.belritro.diarybook.main.ui.more.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.activity.v_2.Companion.getAppColor
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import density.DensityUtils
import com.belritro.diary.journal.R
import com.belritro.diarybook.main.databinding.ListItemBinding
import app.theme.attr.ThemeAttributeIds

class MoreItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var mDataBinding: ListItemBinding
    init {
        // Attributes are read by position in ThemeAttributeIds.attrIdsSecond, so indices 0 to 5
        // below must follow that array's order; defStyleAttr is passed both as the default style
        // attribute and as the default style resource.
        val typedArray =
            context.obtainStyledAttributes(attrs, ThemeAttributeIds.attrIdsSecond, defStyleAttr, defStyleAttr)

        // 图片
        val image = typedArray.getDrawable(2)
        // 图标的颜色
        val imageColor = typedArray.getColor(
            1,
            getAppColor(R.color.aa)
        )
        // 图片的宽高
        val imageValue = typedArray.getDimension(
            3,
            DensityUtils.dp(20f).toFloat()
        )
        // 文字距左侧的距离
        val textMarginTopValue = typedArray.getDimension(
            4,
            DensityUtils.dp(20f).toFloat()
        )
        // 是否显示底部线条
        val showBottomLine =
            typedArray.getBoolean(0, false)

        // 文字
        val nameTextId =
            typedArray.getResourceId(5, 0)
        // The label is resolved before recycle() because the TypedArray must not be read after it
        // is returned.
        val name = resources.getString(nameTextId)
        typedArray.recycle()
        // attachToRoot is true, so the inflated layout becomes a child of this FrameLayout.
        mDataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.ds, this, true, null
        )
        mDataBinding.itemImage.setImageDrawable(image)
        mDataBinding.itemImage.setColorFilter(imageColor)
        mDataBinding.itemName.text = name
        // The icon is square, with both sides taken from one dimension and truncated to whole
        // pixels, e.g. 52.5px becomes 52.
        mDataBinding.itemImage.layoutParams.width = imageValue.toInt()
        mDataBinding.itemImage.layoutParams.height = imageValue.toInt()
        // This cast requires itemName's parent to be a RelativeLayout, otherwise it throws
        // ClassCastException.
        val layoutParams = mDataBinding.itemName.layoutParams as RelativeLayout.LayoutParams
        layoutParams.marginStart = textMarginTopValue.toInt()
        mDataBinding.itemBottomLine.visibility = if (showBottomLine) View.VISIBLE else View.GONE
    }

    fun setImageResourceId(@DrawableRes resId:Int) {
        mDataBinding.itemImage.setImageResource(resId)
    }

    fun setNameText(nameText:String){
        mDataBinding.itemName.text = nameText
    }

    fun setNameTextId(@StringRes id: Int){
        mDataBinding.itemName.setText(id)
    }

    fun setRedPointVisible(visible: Boolean){
        // GONE also frees the badge's space, unlike INVISIBLE.
        mDataBinding.itemNewNum.visibility=if(visible) View.VISIBLE else View.GONE
    }
}
