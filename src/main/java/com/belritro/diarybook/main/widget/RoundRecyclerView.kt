/*
 * Clips a RecyclerView's drawing to a rounded rectangle the size of the view. One positive
 * cornerRadius applies to all corners; otherwise the four per-corner radii are used. draw,
 * dispatchDraw and onDraw each clip with a path rebuilt on every call from clipRect, and
 * onSizeChanged keeps clipRect at the view's bounds.
 */
package com.belritro.diarybook.main.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import app.theme.attr.ThemeAttributeIds

class RoundRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    RecyclerView(context, attrs, defStyleAttr) {
    /**
     * When greater than 0, this overrides all four per-corner radii.
     */
    private val cornerRadius: Float//同时设置四个圆角半径
    /**
     * Read on each draw. Changing a corner radius does not invalidate, so it shows on the next
     * redraw.
     */
    var topLeftRadius = 0f//左上
    var topRightRadius = 0f//右上
    var bottomLeftRadius = 0f//左下
    var bottomRightRadius = 0f//右下

    private val clipPath: Path
    private val clipRect: RectF
    override fun draw(canvas: Canvas) {
        canvas.save()
        canvas.clipPath(buildClipPath())
        super.draw(canvas)
        canvas.restore()
    }

    override fun dispatchDraw(canvas: Canvas) {
        canvas.save()
        canvas.clipPath(buildClipPath())
        super.dispatchDraw(canvas)
        canvas.restore()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.save()
        canvas.clipPath(buildClipPath())
        super.onDraw(canvas)
        canvas.restore()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Sets clipRect to (0, 0, w, h). Before the first size change it is empty, so the clip
        // hides everything.
        clipRect[0f, 0f, w.toFloat()] = h.toFloat()
    }

    /**
     * 创建圆角路径
     *
     * @return 路径
     */
    private fun buildClipPath(): Path {
        clipPath.reset()
        if (cornerRadius > 0) {
            clipPath.addRoundRect(clipRect, cornerRadius, cornerRadius, Path.Direction.CCW)
        } else {
            // The array holds x and y radii per corner in the order top-left, top-right,
            // bottom-right, bottom-left. For example, topLeft 12 with the rest 0 rounds only the
            // top-left corner.
            clipPath.addRoundRect(
                clipRect, floatArrayOf(
                    topLeftRadius, topLeftRadius,
                    topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius,
                    bottomLeftRadius, bottomLeftRadius
                ), Path.Direction.CCW
            )
        }
        return clipPath
    }

    init {
        //初始化属性
        val a = context.obtainStyledAttributes(attrs, ThemeAttributeIds.attrIdsFifth)
        cornerRadius = a.getDimension(0, 0f)

        topLeftRadius = a.getDimension(2, 0f)
        topRightRadius = a.getDimension(4, 0f)
        bottomLeftRadius = a.getDimension(1, 0f)
        bottomRightRadius = a.getDimension(3, 0f)
        a.recycle()

        //初始化画笔
        clipPath = Path()
        clipRect = RectF()
        val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    }
}
