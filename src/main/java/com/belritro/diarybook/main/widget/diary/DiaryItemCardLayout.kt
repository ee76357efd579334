/*
 * A CardView that holds a hidden RoundImageView at child index 0, serving as a background picture
 * behind the other children. onMeasure first measures the image at 0x0 so it cannot influence the
 * card's size. Once the card is measured, it re-measures a visible image to fill the card inside
 * its padding.
 */
package com.belritro.diarybook.main.widget.diary

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.cardview.widget.CardView
import com.belritro.zandroid.commonwidget.RoundImageView

/**
 * 记录添加图片的CardView
 */
class DiaryItemCardLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    CardView(context, attrs, defStyleAttr) {
    /**
     * 用户自定义的图片
     */
    lateinit var cardBgImage: RoundImageView
    /**
     * A read-only view of cardBgImage typed as ImageView.
     */
    val cardBgImageView: ImageView
        get() = cardBgImage

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        //CardView按自身宽度决定图片的宽度进行缩放
        val imgWidthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY)
        val imgHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY)
        cardBgImage.measure(imgWidthSpec, imgHeightSpec)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        if (cardBgImage.visibility == View.VISIBLE) {
            //宽度已确定，确定高度
            val widthSpec = MeasureSpec.makeMeasureSpec(
                measuredWidth - paddingStart - paddingEnd,
                MeasureSpec.EXACTLY
            )
            val heightSpec = MeasureSpec.makeMeasureSpec(
                measuredHeight - paddingTop - paddingBottom,
                MeasureSpec.EXACTLY
            )
            cardBgImage.measure(widthSpec, heightSpec)
        }
    }

    init {
        //初始化CardBg
        cardBgImage = RoundImageView(getContext())
        cardBgImage.scaleType = ImageView.ScaleType.CENTER_CROP
        cardBgImage.visibility = View.GONE
        // Index 0 places the image beneath children added later. The 0x0 params leave its size
        // entirely to onMeasure.
        addView(
            cardBgImage,
            0,
            FrameLayout.LayoutParams(0, 0)
        )
    }
}
